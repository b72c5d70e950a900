package com.evtetra.common.interfaces;

/**
 * The id that tells this installation of the app apart.
 */
public interface QvcAndroidUniqueAppIdProvider {

    String uniqueAppId();
}
