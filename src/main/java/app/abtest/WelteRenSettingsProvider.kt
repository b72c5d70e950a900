/*
 * Exposes A/B settings by reading each variant from ValueStorage by its key and packing the
 * results into an AdobeTargetSettings.
 */
package app.abtest

import flags.ValueStorage
import settings.AdobeTargetSettings
import settingsource.WelteRenSettingsSource

class WelteRenSettingsProvider(
    private val valueStorage: ValueStorage,
) : WelteRenSettingsSource {

    /**
     * A new object is built on every read, so values saved after construction show up; the unnamed
     * nulls fill positional slots and never come from storage.
     */
    override val settings: AdobeTargetSettings
        get() = AdobeTargetSettings(
            null,
            searchVendor = valueStorage.get("SEARCH_VENDOR"),
            browseVariant = valueStorage.get("CONSTRUCTOR_BROWSE_ANDROID"),
            null,
            null,
            null,
            pdpAddToCartVariant = valueStorage.get("PDP_ATC_ANDROID"),
            null,
            null,
            pdpPriceBlockVariant = valueStorage.get("PDP_PRICEBLOCK_STAGE2_ANDROID"),
            null,
            pdpTrueFitVariant = valueStorage.get("PDP_TRUEFIT_ANDROID"),
            hideShippingVariant = valueStorage.get("PDP_HIDESHIPPING_ANDROID"),
            null,
            pdpAlbyVariant = valueStorage.get("ANDROID_PDP_ALBY"),
        )
}
