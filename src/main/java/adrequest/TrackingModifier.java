/*
 * Fills one Config-derived field of an ad request, chosen by platform flags. On web or app it sets
 * the content type; on any other platform it sets the tracking id from the TRACKING_ID key.
 */
package adrequest;

import ads.AdRequest;

import app.device.ScreenStateSource;

import com.evtetra.cms.CmsSlotKeys;

import configuration.Config;

import modifiers.Modifier;

public class TrackingModifier implements Modifier {

    private final Config config;
    private final ScreenStateSource flags;

    public TrackingModifier(Config config, ScreenStateSource flags) {
        this.config = config;
        this.flags = flags;
    }

    @Override
    public AdRequest apply(AdRequest adRequest) {
        final AdRequest.Builder builder = AdRequest.toBuilder(adRequest);

        // On web or app the content type is derived from the request's tracking id, if it has one.
        if (flags.isWeb() || flags.isApp()) {
            // A tracking id of 7 becomes config.mapId(7); 0 or any negative id falls back to the
            // DEFAULT_TRACKING_ID lookup. This branch sets no tracking id.
            builder.setContentType(adRequest.getTrackingId() > 0
                    ? config.mapId(adRequest.getTrackingId())
                    : config.lookup(CmsSlotKeys.DEFAULT_TRACKING_ID));
        } else {
            // This branch does not set the content type.
            builder.setTrackingId(config.lookup(CmsSlotKeys.TRACKING_ID));
        }

        return builder.build();
    }
}
