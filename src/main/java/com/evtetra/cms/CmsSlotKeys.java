/*
 * String constants for the ad slot setting names, so every lookup uses the same spelling; the
 * private constructor keeps the class from being instantiated.
 */
package com.evtetra.cms;

/**
 * Keys of the ad slot settings that configuration.Config looks up.
 */
public final class CmsSlotKeys {
    public static final String SLOT_ID = "slot-id";
    public static final String SECONDARY_SLOT_ID = "secondary-slot-id";
    public static final String CONTENT_TYPE = "content-type";
    public static final String STATIC_CONTENT_TYPE = "static-content-type";
    public static final String TRACKING_ID = "tracking-id";
    public static final String DEFAULT_TRACKING_ID = "default-tracking-id";

    private CmsSlotKeys() {
    }
}
