package web.nativehandler;

import androidx.lifecycle.p_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import urlhandler.UrlHandlerHost;

public final class LifecycleOwnerFactory implements Factory<p_2> {
  /**
   * Needs the module instance because asLifecycleOwner is not static.
   */
  public static p_2 provideLifecycleOwner(ActivityModule instance, UrlHandlerHost activity) {
    return Preconditions.checkNotNullFromProvides(instance.asLifecycleOwner(activity));
  }
}
