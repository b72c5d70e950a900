/*
 * Checks the ad request modifiers, alone and chained as their factories build them, against a
 * Config whose lookups read a per-test map and whose tracking-id mapping multiplies by ten. Each
 * test puts the keys it needs into the map before building modifiers. The chain test applies the
 * slot id, content type and tracking modifiers in that order, each to the request the previous one
 * returned. A later modifier can therefore overwrite what an earlier one set, as the tracking step
 * does with the content type.
 */
package adrequest;

import static org.junit.Assert.assertEquals;

import ads.AdRequest;
import app.device.ScreenStateSource;
import com.evtetra.cms.CmsSlotKeys;
import configuration.Config;
import java.util.HashMap;
import java.util.Map;
import modifiers.Modifier;
import org.junit.Test;

public class AdRequestModifiersTest {

    /**
     * Key table behind the Config; JUnit builds a new test instance for each test method, so
     * entries never carry over between tests.
     */
    private final Map<String, Integer> values = new HashMap<>();
    private final Config config = new Config() {
        @Override
        public int lookup(String key) {
            // Unboxing the map's Integer throws a NullPointerException for any key the test did
            // not put.
            return values.get(key);
        }

        @Override
        public int mapId(int trackingId) {
            // A tracking id of 5 maps to 50, the content type the chain test expects at the end.
            return trackingId * 10;
        }
    };

    /**
     * A phone when large is false and a large-screen device when true; only the normal/large
     * answers and their at-least/below pair change with the flag.
     */
    private static ScreenStateSource screen(boolean large) {
        return new ScreenStateSource() {
            public boolean isSmallScreen() { return false; }
            public boolean isNormalScreen() { return !large; }
            public boolean isLargeScreen() { return large; }
            public boolean isXLargeScreen() { return false; }
            public boolean isExtraScreen() { return false; }
            public boolean isLandscape() { return false; }
            public boolean isAtLeastLarge() { return large; }
            public boolean isBelowLarge() { return !large; }
            public String getOrientationName() { return "PORTRAIT"; }
        };
    }

    @Test
    public void modifiersFromTheirFactoriesRewriteTheRequestInTurn() {
        values.put(CmsSlotKeys.SLOT_ID, 7);
        values.put(CmsSlotKeys.CONTENT_TYPE, 3);
        values.put(CmsSlotKeys.STATIC_CONTENT_TYPE, 4);
        Modifier[] chain = {
                SlotIdModifierFactory.create(() -> config).get(),
                ContentTypeModifierFactory.create(() -> config, () -> screen(false)).get(),
                TrackingModifierFactory.create(() -> config, () -> screen(false)).get()};
        // Starts with tracking id 5; by the end of the chain the content source has lost its
        // trailing "sm", going from appstaticcontentsm to appstaticcontent.
        AdRequest request = new AdRequest("appstaticcontentsm", 0, 0, "web", 5);
        for (Modifier modifier : chain) {
            request = modifier.apply(request);
        }
        // Slot id 7 is the SLOT_ID value, untouched by the two modifiers that run after it.
        assertEquals(7, request.getSlotId());
        assertEquals("appstaticcontent", request.getContentSource());
        // the app derives the content type from the tracking id
        assertEquals(50, request.getContentType());
        assertEquals(5, request.getTrackingId());
    }

    @Test
    public void staticSlotTakesItsOwnContentTypeOnlyOnMobileOrTablet() {
        values.put(CmsSlotKeys.CONTENT_TYPE, 3);
        values.put(CmsSlotKeys.STATIC_CONTENT_TYPE, 4);
        // On a large screen the static slot reads STATIC_CONTENT_TYPE (4), while any other content
        // source gets CONTENT_TYPE (3).
        ContentTypeModifier modifier = new ContentTypeModifier(config, screen(true));
        assertEquals(4, modifier.apply(new AdRequest("appstaticcontentsm", 0, 0, null, 0)).getContentType());
        assertEquals(3, modifier.apply(new AdRequest("other", 0, 0, null, 0)).getContentType());
    }

    @Test
    public void missingTrackingIdFallsBackToTheDefaultAndSecondarySlotOverwritesSlotId() {
        values.put(CmsSlotKeys.DEFAULT_TRACKING_ID, 9);
        values.put(CmsSlotKeys.SECONDARY_SLOT_ID, 11);
        // The request carries tracking id 0, so DEFAULT_TRACKING_ID 9 becomes the content type as
        // it is, not 90 through the times-ten mapping.
        AdRequest request = new TrackingModifier(config, screen(false)).apply(new AdRequest("s", 2, 0, null, 0));
        assertEquals(9, request.getContentType());
        // Whatever slot id the request had is replaced by SECONDARY_SLOT_ID 11.
        assertEquals(11, new SecondarySlotIdModifier(config).apply(request).getSlotId());
    }
}
