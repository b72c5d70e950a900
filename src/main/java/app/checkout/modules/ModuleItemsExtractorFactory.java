/*
 * Supplies ModuleItemsExtractor instances, a new one per get call, through one shared factory
 * obtained from getInstance and built lazily by the holder class.
 */
package app.checkout.modules;

import dagger.internal.Factory;

public final class ModuleItemsExtractorFactory implements Factory<ModuleItemsExtractor> {
  @Override
  public ModuleItemsExtractor get() {
    return createInstance();
  }

  public static ModuleItemsExtractorFactory getInstance() {
    return ModuleItemsExtractorFactory.InstanceHolder.INSTANCE;
  }

  public static ModuleItemsExtractor createInstance() {
    return new ModuleItemsExtractor();
  }

  private static final class InstanceHolder {
    static final ModuleItemsExtractorFactory INSTANCE = new ModuleItemsExtractorFactory();
  }
}
