/*
 * Supplies the AnyState from ServiceModuleProviders.provideAnyState. It has no create() method or
 * shared holder, so instances come from the default constructor.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import defaults.AnyState;

public final class TrackerProviderFactory implements Factory<AnyState> {
  @Override
  public AnyState get() {
    return provide();
  }

  public static AnyState provide() {
    return Preconditions.checkNotNullFromProvides(ServiceModuleProviders.provideAnyState());
  }
}
