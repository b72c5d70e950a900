/*
 * Two opt-out flags, fixed in the constructor and read back unchanged through the getters.
 */
package com.evtetra.common.model.bo.privacyconsent;

/**
 * The privacy choices the customer made on this device.
 */
public class PrivacyConsentBO {

    /**
     * The two choices are separate fields, so any of the four combinations can be held.
     */
    private final boolean trackingOptOut;
    private final boolean targetedAdvertisingOptOut;

    public PrivacyConsentBO(boolean trackingOptOut, boolean targetedAdvertisingOptOut) {
        this.trackingOptOut = trackingOptOut;
        this.targetedAdvertisingOptOut = targetedAdvertisingOptOut;
    }

    public boolean getTrackingOptOut() {
        return trackingOptOut;
    }

    public boolean getTargetedAdvertisingOptOut() {
        return targetedAdvertisingOptOut;
    }
}
