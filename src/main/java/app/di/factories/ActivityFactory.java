/*
 * Supplies an Activity taken from an ActivityModule instance, asking the module again on every
 * get() and failing fast if it yields null.
 */
package app.di.factories;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule activityModule;

  private ActivityFactory(ActivityModule activityModule) {
    this.activityModule = activityModule;
  }

  public static ActivityFactory create(ActivityModule activityModule) {
    return new ActivityFactory(activityModule);
  }

  public static Activity proxyProvideActivity(ActivityModule instance) {
    // Throws NullPointerException when provideActivity returns null, so a non-null Activity always
    // comes back.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }

  @Override
  public Activity get() {
    return proxyProvideActivity(activityModule);
  }
}
