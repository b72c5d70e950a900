package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tracker.TrackerProvider;

public final class TrackerProviderFactory implements Factory<TrackerProvider> {
  @Override
  public TrackerProvider get() {
    return provide();
  }

  /**
   * Takes no inputs. A null from ServiceModuleProviders.provideAnyState throws at injection.
   */
  public static TrackerProvider provide() {
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.provideAnyState());
  }
}
