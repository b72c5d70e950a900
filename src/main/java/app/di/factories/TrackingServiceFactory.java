/*
 * Supplies the TrackingService returned by CoreModule.provideDefaultConfig, with no inputs.
 * create() returns the single instance in SingletonHolder. provide() throws NullPointerException
 * if the module returns null.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tracking.TrackingService;

public final class TrackingServiceFactory implements Factory<TrackingService> {
  @Override
  public TrackingService get() {
    return provide();
  }

  public static TrackingServiceFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static TrackingService provide() {
    return Preconditions.checkNotNullFromProvides(CoreModule.provideDefaultConfig());
  }

  private static final class SingletonHolder {
    static final TrackingServiceFactory INSTANCE = new TrackingServiceFactory();
  }
}
