/*
 * Hands over a user-agent value as a plain string.
 */
package com.evtetra.common.network;

public interface NetworkUtilsProvider {

    String provideUserAgentValue();
}
