package com.evtetra.common.support;

/**
 * Reports exceptions the app has handled.
 */
public interface RemoteHandledExceptionLogger {
}
