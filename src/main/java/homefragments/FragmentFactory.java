package homefragments;

import androidx.fragment.app.Fragment;

/**
 * Creates the fragments the home screen shows.
 */
public final class FragmentFactory {

    private FragmentFactory() {
    }

    public static Fragment createHomeFragment() {
        return new Fragment();
    }
}
