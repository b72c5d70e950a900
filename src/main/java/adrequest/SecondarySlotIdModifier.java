/*
 * Sets the slot id of each ad request to the value Config holds under SECONDARY_SLOT_ID, without
 * reading the request's current slot id.
 */
package adrequest;

import ads.AdRequest;

import com.evtetra.cms.CmsSlotKeys;

import configuration.Config;

import modifiers.Modifier;

public class SecondarySlotIdModifier implements Modifier {

    private final Config config;

    public SecondarySlotIdModifier(Config config) {
        this.config = config;
    }

    @Override
    public AdRequest apply(AdRequest adRequest) {
        final int slotId = config.lookup(CmsSlotKeys.SECONDARY_SLOT_ID);
        return AdRequest.toBuilder(adRequest).setSlotId(slotId).build();
    }
}
