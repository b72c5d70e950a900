/*
 * Provides the RxJava3 call adapter factory that the Retrofit builders in NetworkModule take,
 * through one shared factory instance that InstanceHolder creates lazily.
 */
package app.di.factories;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class CallAdapterFactoryProvider implements dagger.internal.Factory<RxJava3CallAdapterFactory> {
  @Override
  public RxJava3CallAdapterFactory get() {
    return provideCallAdapterFactory();
  }

  public static CallAdapterFactoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static RxJava3CallAdapterFactory provideCallAdapterFactory() {
    // Each call goes through NetworkModule, which calls RxJava3CallAdapterFactory.create() again,
    // so this factory does no caching of its own.
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.provideCallAdapterFactory());
  }

  private static final class InstanceHolder {
    static final CallAdapterFactoryProvider INSTANCE = new CallAdapterFactoryProvider();
  }
}
