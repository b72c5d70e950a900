/*
 * Stamps every ad request with the content source "appstaticcontent" and a content type read from
 * Config. It picks between two Config slot keys from the device flags and the request's slot.
 */
package adrequest;

import ads.AdRequest;

import app.device.ScreenStateSource;

import com.evtetra.cms.CmsSlotKeys;

import configuration.Config;

import modifiers.Modifier;

public class ContentTypeModifier implements Modifier {

    private final Config config;
    /**
     * Read on each apply call; isMobile and isTablet decide which Config key supplies the content
     * type.
     */
    private final ScreenStateSource flags;

    public ContentTypeModifier(Config config, ScreenStateSource flags) {
        this.config = config;
        this.flags = flags;
    }

    /**
     * Only a request with the mobile or tablet flag set and slot "appstaticcontentsm" reads
     * STATIC_CONTENT_TYPE. The same slot with neither flag set, or a tablet request for "home",
     * reads CONTENT_TYPE. A null slot also reads CONTENT_TYPE, because equals is called on the
     * literal.
     */
    @Override
    public AdRequest apply(AdRequest adRequest) {
        // The small static-content slot on mobile or tablet uses its own content type.
        final int contentType = (!flags.isMobile() && !flags.isTablet())
                || !"appstaticcontentsm".equals(adRequest.getSlot())
                ? config.lookup(CmsSlotKeys.CONTENT_TYPE)
                : config.lookup(CmsSlotKeys.STATIC_CONTENT_TYPE);

        // The content source is set the same way in both cases; only the content type differs.
        return AdRequest.toBuilder(adRequest)
                .setContentSource("appstaticcontent")
                .setContentType(contentType).build();
    }
}
