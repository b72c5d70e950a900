/*
 * Binds DimensionConverter for Dagger. get() takes a DimensionConverterImpl from its provider, and
 * the ActivityModule instance turns it into the converter that is returned.
 */
package app.di.factories;

import com.evtetra.common.utils.converters.dimen.DimensionConverter;
import com.evtetra.common.utils.converters.dimen.DimensionConverterImpl;

public final class DimensionConverterFactory implements dagger.internal.Factory<DimensionConverter> {
  private final ActivityModule component;

  private final dagger.internal.Provider<DimensionConverterImpl> implProvider;

  private DimensionConverterFactory(ActivityModule component,
      dagger.internal.Provider<DimensionConverterImpl> implProvider) {
    this.component = component;
    this.implProvider = implProvider;
  }

  @Override
  public DimensionConverter get() {
    return provideDimensionConverter(component, implProvider.get());
  }

  public static DimensionConverterFactory create(ActivityModule component,
      dagger.internal.Provider<DimensionConverterImpl> implProvider) {
    return new DimensionConverterFactory(component, implProvider);
  }

  public static DimensionConverter provideDimensionConverter(ActivityModule instance,
      DimensionConverterImpl impl) {
    // The module receives the concrete implementation and chooses what to return. A null result
    // raises a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDimensionConverter(impl));
  }
}
