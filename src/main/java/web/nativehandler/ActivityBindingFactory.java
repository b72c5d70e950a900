/*
 * Exposes an ActivityBindingImpl as its ActivityBinding interface. get() takes the implementation
 * from the provider, passes it through ActivityModule.provideActivityBinding, which returns the
 * same object, and throws on null. This factory caches nothing itself, so any activity scoping is
 * applied outside it.
 */
package web.nativehandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import urlhandler.ActivityBinding;
import urlhandler.ActivityBindingImpl;

public final class ActivityBindingFactory implements Factory<ActivityBinding> {
  private final Provider<ActivityBindingImpl> activityBindingProvider;

  private ActivityBindingFactory(Provider<ActivityBindingImpl> activityBindingProvider) {
    this.activityBindingProvider = activityBindingProvider;
  }

  @Override
  public ActivityBinding get() {
    return provideBinding(activityBindingProvider.get());
  }

  public static ActivityBindingFactory create(Provider<ActivityBindingImpl> activityBindingProvider) {
    return new ActivityBindingFactory(activityBindingProvider);
  }

  /**
   * Static path for an implementation already in hand. The result is the same object that was
   * passed in, only typed as the interface.
   */
  public static ActivityBinding provideBinding(ActivityBindingImpl activityBinding) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.provideActivityBinding(activityBinding));
  }
}
