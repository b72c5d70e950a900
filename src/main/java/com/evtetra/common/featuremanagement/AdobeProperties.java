package com.evtetra.common.featuremanagement;

/**
 * The Adobe launch and Target settings: the app and property ids, the Target environment and the
 * mbox names of the product and cart zones.
 */
public interface AdobeProperties {
    String launchAppId();

    String propertyToken();

    int environmentId();

    String pdpZ1Mbox();

    String pdpZ2Mbox();

    String pdpZ3DMbox();

    String pdpZ4Mbox();

    String cartZ1Mbox();

    String cartZ2Mbox();
}
