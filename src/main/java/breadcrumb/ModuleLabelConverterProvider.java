/*
 * Dagger factory for ModuleLabelConverter. Its single shared instance sits in a holder class
 * created on first access, and it returns a new converter on every get.
 */
package breadcrumb;

import dagger.internal.Factory;

public final class ModuleLabelConverterProvider implements Factory<ModuleLabelConverter> {
  private static final class SingletonHolder {
    static final ModuleLabelConverterProvider INSTANCE = new ModuleLabelConverterProvider();
  }

  public static ModuleLabelConverterProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Proxies {@link ModuleLabelConverter#ModuleLabelConverter()}.
   */
  public static ModuleLabelConverter create() {
    return new ModuleLabelConverter();
  }

  @Override
  public ModuleLabelConverter get() {
    return create();
  }
}
