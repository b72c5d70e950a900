package fragments;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows fragments in a host activity and reads its back stack.
 */
public final class FragmentNavigation {

    public enum Mode {
        ADD,
        REPLACE
    }

    /**
     * The fragments a link or an error page can ask the home screen to open first.
     */
    public enum PreselectedFragment {
        HOME_FRAGMENT("HomeFragment"),
        TIME_MACHINE("TimeMachineFragment"),
        IROA_FRAGMENT("ItemsRecentlyOnAirFragment"),
        PRODUCT_DETAIL_FRAGMENT("ProductDetailFragment");

        private final String fragmentName;

        PreselectedFragment(String fragmentName) {
            this.fragmentName = fragmentName;
        }

        public String getFragmentName() {
            return fragmentName;
        }
    }

    private FragmentNavigation() {
    }

    public static void show(FragmentActivity activity, Fragment fragment, int containerId, Mode mode,
                            boolean addToBackStack) {
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (mode == Mode.ADD) {
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.replace(containerId, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public static void clearBackStack(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * The name of the fragment on top of the back stack, or null when it is empty.
     */
    public static String getCurrentFragmentName(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        return count == 0 ? null : manager.getBackStackEntryAt(count - 1).getName();
    }
}
