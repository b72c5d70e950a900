/*
 * Forwards fragment display, display checks and tag lookups to the static FragmentUtils methods,
 * so callers hold an instance rather than calling the statics.
 */
package app.di.helper;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.evtetra.common.di.ApplicationScope;

import fragments.FragmentUtils;

@ApplicationScope
public class FragmentHelper {

  /**
   * Returns whatever FragmentUtils.showFragment returns, typed as Object, and passes every
   * argument through unchanged.
   */
  public Object showFragment(Fragment fragment,
      FragmentUtils.FragmentOptions fragmentOptions,
      FragmentUtils.FragmentTarget fragmentTarget,
      int fragmentContainerId,
      Bundle args,
      boolean backStack) {

    return FragmentUtils.showFragment(fragment,
        fragmentOptions,
        fragmentTarget,
        fragmentContainerId,
        args,
        backStack);
  }

  public boolean canShowFragment(final FragmentManager fm, final Fragment toFragment,
      final boolean closeProductView) {

    return FragmentUtils.canShowFragment(fm, toFragment, closeProductView);
  }

  /**
   * Always passes false for both trailing flags of FragmentUtils.containsFragmentTag.
   */
  public boolean containsFragmentTag(final Fragment f, final String tag) {
    return FragmentUtils.containsFragmentTag(f, tag, false, false);
  }

}
