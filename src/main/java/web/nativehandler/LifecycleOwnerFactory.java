package web.nativehandler;

import androidx.lifecycle.LifecycleObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import urlhandler.UrlHandlerHost;

public final class LifecycleOwnerFactory implements Factory<LifecycleObserver> {
  /**
   * Needs the module instance because asLifecycleOwner is not static.
   */
  public static LifecycleObserver provideLifecycleOwner(ActivityModule instance, UrlHandlerHost activity) {
    return Preconditions.checkNotNullFromProvides(instance.asLifecycleOwner(activity));
  }
}
