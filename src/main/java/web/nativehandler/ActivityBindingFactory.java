package web.nativehandler;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import urlhandler.ActivityBinding;
import urlhandler.ActivityBindingImpl;

/**
 * Each get() takes an ActivityBindingImpl from the provider and hands it out as an ActivityBinding
 * via ActivityModule.
 */
public final class ActivityBindingFactory implements e_2<ActivityBinding> {
  private final j_2<ActivityBindingImpl> activityBindingProvider;

  private ActivityBindingFactory(j_2<ActivityBindingImpl> activityBindingProvider) {
    this.activityBindingProvider = activityBindingProvider;
  }

  @Override
  public ActivityBinding get() {
    return provideBinding(activityBindingProvider.get());
  }

  public static ActivityBindingFactory create(j_2<ActivityBindingImpl> activityBindingProvider) {
    return new ActivityBindingFactory(activityBindingProvider);
  }

  /**
   * Static form for callers that already hold the implementation.
   */
  public static ActivityBinding provideBinding(ActivityBindingImpl activityBinding) {
    return i_2.d(ActivityModule.provideActivityBinding(activityBinding));
  }
}
