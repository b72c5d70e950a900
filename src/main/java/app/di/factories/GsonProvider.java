package app.di.factories;

import br0.e_2;
import br0.i_2;
import com.google.gson.Gson;

public final class GsonProvider implements e_2<Gson> {
  @Override
  public Gson get() {
    return i_2.d(NetworkModule.provideGson());
  }

  /**
   * The holder class creates the shared instance once, on the first call.
   */
  public static GsonProvider instance() {
    return INSTANCE.instance;
  }

  public static Gson create() {
    return i_2.d(NetworkModule.provideGson());
  }

  private static final class INSTANCE {
    static final GsonProvider instance = new GsonProvider();
  }
}
