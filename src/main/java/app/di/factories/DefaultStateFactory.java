/*
 * Supplies the DefaultState from ApplicationModule's companion through one lazily created factory
 * instance. A null result is rejected with a NullPointerException.
 */
package app.di.factories;

import state.DefaultState;

public final class DefaultStateFactory implements dagger.internal.Factory<DefaultState> {
  @Override
  public DefaultState get() {
    return provideService();
  }

  public static DefaultStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultState provideService() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.provideDefaultState());
  }

  private static final class InstanceHolder {
    static final DefaultStateFactory INSTANCE = new DefaultStateFactory();
  }
}
