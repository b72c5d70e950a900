/*
 * Supplies CmsContent through the module method provideCategoryPage. Each get() resolves a
 * CmsConfig from its provider and hands it, with the stored ShopByCategoryModule, to the static
 * provideCmsContent.
 */
package app.cms;

import com.evtetra.cms.CmsContent;

import cmsconfig.CmsConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CmsContent_Factory implements Factory<CmsContent> {
  private final ShopByCategoryModule module;

  private final Provider<CmsConfig> cmsConfigProvider;

  private CmsContent_Factory(ShopByCategoryModule module, Provider<CmsConfig> cmsConfigProvider) {
    this.module = module;
    this.cmsConfigProvider = cmsConfigProvider;
  }

  public static CmsContent_Factory create(ShopByCategoryModule module,
      Provider<CmsConfig> cmsConfigProvider) {
    return new CmsContent_Factory(module, cmsConfigProvider);
  }

  /**
   * Static, so a caller that already holds a module and a config can skip the factory. A null from
   * provideCategoryPage makes checkNotNullFromProvides throw, so a CmsContent returned here is
   * never null.
   */
  public static CmsContent provideCmsContent(ShopByCategoryModule instance,
      CmsConfig cmsConfig) {
    // The result of provideCategoryPage passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryPage(cmsConfig));
  }

  @Override
  public CmsContent get() {
    return provideCmsContent(module, cmsConfigProvider.get());
  }
}
