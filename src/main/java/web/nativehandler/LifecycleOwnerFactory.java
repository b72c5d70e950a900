package web.nativehandler;

import androidx.lifecycle.p_2;

import br0.e_2;
import br0.i_2;

import urlhandler.UrlHandlerHost;

public final class LifecycleOwnerFactory implements e_2<p_2> {
  /**
   * Needs the module instance because asLifecycleOwner is not static.
   */
  public static p_2 provideLifecycleOwner(ActivityModule instance, UrlHandlerHost activity) {
    return i_2.d(instance.asLifecycleOwner(activity));
  }
}
