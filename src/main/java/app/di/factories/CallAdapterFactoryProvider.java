package app.di.factories;

/**
 * One shared, stateless factory. get() delegates to NetworkModule.provideCallAdapterFactory() on
 * every call.
 */
public final class CallAdapterFactoryProvider implements dagger.internal.Factory<s01.h_2> {
  @Override
  public s01.h_2 get() {
    return provideCallAdapterFactory();
  }

  public static CallAdapterFactoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static s01.h_2 provideCallAdapterFactory() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.provideCallAdapterFactory());
  }

  private static final class InstanceHolder {
    static final CallAdapterFactoryProvider INSTANCE = new CallAdapterFactoryProvider();
  }
}
