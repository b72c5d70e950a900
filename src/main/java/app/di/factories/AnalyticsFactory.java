/*
 * Wraps ApplicationModule.Companion.provideAnalyticsCommon in a Dagger Factory. create() stores
 * the builder provider, get() resolves it and calls the module, and the static proxy makes the
 * same call for a builder the caller already holds. Both paths pass the result through
 * checkNotNullFromProvides, so a null from the module surfaces as a NullPointerException instead
 * of a null AnalyticsTracker.
 */
package app.di.factories;

import com.evtetra.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces AnalyticsTracker from an AnalyticsDecoratorBuilder through ApplicationModule.Companion.
 * The builder is resolved on every get(), and this class caches nothing.
 */
public final class AnalyticsFactory implements Factory<AnalyticsTracker> {
  private final Provider<AnalyticsDecoratorBuilder> analyticsSource;

  private AnalyticsFactory(Provider<AnalyticsDecoratorBuilder> analyticsSource) {
    this.analyticsSource = analyticsSource;
  }

  @Override
  public AnalyticsTracker get() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideAnalyticsCommon(analyticsSource.get()));
  }

  public static AnalyticsFactory create(Provider<AnalyticsDecoratorBuilder> analyticsSource) {
    return new AnalyticsFactory(analyticsSource);
  }

  /** Proxies {@link ApplicationModule.Companion#provideAnalyticsCommon(AnalyticsDecoratorBuilder)}. */
  public static AnalyticsTracker proxyAnalyticsTracker(AnalyticsDecoratorBuilder analyticsSource) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideAnalyticsCommon(analyticsSource));
  }
}
