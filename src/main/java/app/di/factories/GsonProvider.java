/*
 * Supplies Gson from NetworkModule.provideGson; create() and get() call the module on every use.
 */
package app.di.factories;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProvider implements Factory<Gson> {
  @Override
  public Gson get() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideGson());
  }

  public static GsonProvider instance() {
    return INSTANCE.instance;
  }

  public static Gson create() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideGson());
  }

  /**
   * Holder class: the JVM initialises it, and so creates the shared GsonProvider, only on the
   * first instance() call.
   */
  private static final class INSTANCE {
    static final GsonProvider instance = new GsonProvider();
  }
}
