package screen;

import com.evtetra.R;

/**
 * Resources that tell the device's screen size apart.
 */
public final class ScreenResources {

    /** An integer per size class: 1 small, 2 normal, 3 large, 4 extra large. */
    public static final int screenIdentifier = R.integer.screen_identifier;

    private ScreenResources() {
    }
}
