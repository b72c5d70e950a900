package app.di.factories;

import com.evtetra.common.utils.converters.dimen.DimensionConverter;
import com.evtetra.common.utils.converters.dimen.DimensionConverterImpl;

/**
 * Supplies the DimensionConverter that ActivityModule derives from a DimensionConverterImpl. The
 * module is stored directly, while the impl is fetched from its provider on each get().
 */
public final class DimensionConverterFactory implements br0.e_2<DimensionConverter> {
  private final ActivityModule component;

  private final br0.j_2<DimensionConverterImpl> implProvider;

  private DimensionConverterFactory(ActivityModule component,
      br0.j_2<DimensionConverterImpl> implProvider) {
    this.component = component;
    this.implProvider = implProvider;
  }

  @Override
  public DimensionConverter get() {
    return provideDimensionConverter(component, implProvider.get());
  }

  public static DimensionConverterFactory create(ActivityModule component,
      br0.j_2<DimensionConverterImpl> implProvider) {
    return new DimensionConverterFactory(component, implProvider);
  }

  public static DimensionConverter provideDimensionConverter(ActivityModule instance,
      DimensionConverterImpl impl) {
    return br0.i_2.d(instance.provideDimensionConverter(impl));
  }
}
