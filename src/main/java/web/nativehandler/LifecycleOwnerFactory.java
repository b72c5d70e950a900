/*
 * Supplies the current UrlHandlerHost as a LifecycleObserver. get() fetches the host from its
 * provider, passes it to ActivityModule.asLifecycleOwner, which returns the same object, and
 * throws if the result is null. The ActivityModule instance is fixed at construction, so every
 * call uses the same module.
 */
package web.nativehandler;

import androidx.lifecycle.LifecycleObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import urlhandler.UrlHandlerHost;

public final class LifecycleOwnerFactory implements Factory<LifecycleObserver> {
  /**
   * A plain reference, not a Provider, because asLifecycleOwner is an instance method on this
   * module.
   */
  private final ActivityModule module;

  private final Provider<UrlHandlerHost> activityProvider;

  private LifecycleOwnerFactory(ActivityModule module, Provider<UrlHandlerHost> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideLifecycleOwner(module, activityProvider.get());
  }

  public static LifecycleOwnerFactory create(ActivityModule module, Provider<UrlHandlerHost> activityProvider) {
    return new LifecycleOwnerFactory(module, activityProvider);
  }

  /**
   * A null host from the provider fails here through checkNotNullFromProvides.
   */
  public static LifecycleObserver provideLifecycleOwner(ActivityModule instance, UrlHandlerHost activity) {
    return Preconditions.checkNotNullFromProvides(instance.asLifecycleOwner(activity));
  }
}
