package com.evtetra.common.interfaces;

/**
 * Starts a phone call to the shop's customer service.
 */
public interface PhoneCaller {
    void call();
}
