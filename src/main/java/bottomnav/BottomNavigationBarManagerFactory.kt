package bottomnav

import com.evtetra.common.utils.BottomNavigationBarManager

/**
 * Creates the bottom navigation bar manager an activity's module provides.
 */
class BottomNavigationBarManagerFactory {
    companion object {
        fun create(): BottomNavigationBarManager = BottomNavigationBarManager()
    }
}
