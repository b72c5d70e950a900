package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import com.evtetra.analytics.AnalyticsTracker;

/**
 * Produces AnalyticsTracker from an AnalyticsDecoratorBuilder through ApplicationModule.Companion.
 * The builder is resolved on every get(), and this class caches nothing.
 */
public final class AnalyticsFactory implements e_2<AnalyticsTracker> {
  private final j_2<AnalyticsDecoratorBuilder> analyticsSource;

  private AnalyticsFactory(j_2<AnalyticsDecoratorBuilder> analyticsSource) {
    this.analyticsSource = analyticsSource;
  }

  @Override
  public AnalyticsTracker get() {
    return i_2.d(ApplicationModule.Companion.provideAnalyticsCommon(analyticsSource.get()));
  }

  public static AnalyticsFactory create(j_2<AnalyticsDecoratorBuilder> analyticsSource) {
    return new AnalyticsFactory(analyticsSource);
  }

  /** Proxies {@link ApplicationModule.Companion#provideAnalyticsCommon(AnalyticsDecoratorBuilder)}. */
  public static AnalyticsTracker proxyAnalyticsTracker(AnalyticsDecoratorBuilder analyticsSource) {
    return i_2.d(ApplicationModule.Companion.provideAnalyticsCommon(analyticsSource));
  }
}
