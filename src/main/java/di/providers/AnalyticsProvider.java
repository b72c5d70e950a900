/*
 * Stateless factory that returns the SizeOptionTracker from
 * ComposeProductDetailModule.Companion.provideAnalyticsTracker. It throws a NullPointerException
 * if that method returns null.
 */
package di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sizeoption.SizeOptionTracker;

public final class AnalyticsProvider implements Factory<SizeOptionTracker> {
  @Override
  public SizeOptionTracker get() {
    return provide();
  }

  public static AnalyticsProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SizeOptionTracker provide() {
    return Preconditions.checkNotNullFromProvides(ComposeProductDetailModule.Companion.provideAnalyticsTracker());
  }

  /**
   * The holder class is initialized on the first getInstance call, so every caller gets the same
   * factory without locking.
   */
  private static final class InstanceHolder {
    static final AnalyticsProvider INSTANCE = new AnalyticsProvider();
  }
}
