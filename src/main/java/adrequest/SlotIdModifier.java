/*
 * Sets each ad request's slot id from Config's SLOT_ID key; it matches SecondarySlotIdModifier
 * except for the key it reads.
 */
package adrequest;

import ads.AdRequest;

import com.evtetra.cms.CmsSlotKeys;

import configuration.Config;

import modifiers.Modifier;

public class SlotIdModifier implements Modifier {

    private final Config config;

    public SlotIdModifier(Config config) {
        this.config = config;
    }

    @Override
    public AdRequest apply(AdRequest adRequest) {
        final int slotId = config.lookup(CmsSlotKeys.SLOT_ID);
        return AdRequest.toBuilder(adRequest).setSlotId(slotId).build();
    }
}
