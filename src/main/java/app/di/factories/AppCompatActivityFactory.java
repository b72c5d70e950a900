/*
 * Supplies an AppCompatActivity from an ActivityModule instance, calling the module's provider
 * method again on every get() with no caching in between.
 */
package app.di.factories;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppCompatActivityFactory implements Factory<AppCompatActivity> {
  /**
   * The module object itself is kept, not a Provider, so every get() reaches this one instance.
   */
  private final ActivityModule activityModule;

  private AppCompatActivityFactory(ActivityModule activityModule) {
    this.activityModule = activityModule;
  }

  public static AppCompatActivityFactory create(ActivityModule activityModule) {
    return new AppCompatActivityFactory(activityModule);
  }

  public static AppCompatActivity proxyProvideAppCompatActivity(ActivityModule instance) {
    // A null from provideAppCompatActivity becomes a NullPointerException here instead of reaching
    // the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAppCompatActivity());
  }

  @Override
  public AppCompatActivity get() {
    return proxyProvideAppCompatActivity(activityModule);
  }
}
