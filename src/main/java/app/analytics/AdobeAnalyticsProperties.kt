/*
 * Supplies AdobeProperties with constant values: the launch app id and Target property token used
 * when the SDK is configured, a numeric environment id, and mbox names for product detail and cart
 * zones.
 */
package app.analytics

import com.evtetra.common.featuremanagement.AdobeProperties

class AdobeAnalyticsProperties : AdobeProperties {
    override fun launchAppId() = "ADOBE_LAUNCH_APP_ID"

    override fun propertyToken() = "ADOBE_TARGET_PROPERTY_TOKEN"

    override fun environmentId() = 42531

    override fun pdpZ1Mbox() = "QUS-AT-PDP-Z1-APP"

    override fun pdpZ2Mbox() = "QUS-AT-PDP-Z2-APP"

    override fun pdpZ3DMbox() = "QUS-AT-PDP-Z3-D-A"

    override fun pdpZ4Mbox() = "QUS-AT-PDP-Z4-APP"

    override fun cartZ1Mbox() = "QUS-AT-CART-Z1-APP"

    override fun cartZ2Mbox() = "QUS-AT-CART-Z2-APP"
}
