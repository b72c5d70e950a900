package app.cms;

import br0.e_2;
import br0.i_2;
import br0.j_2;

import com.evtetra.cms.CmsContent;

import cmsconfig.CmsConfig;

public final class CmsContent_Factory implements e_2<CmsContent> {
  /**
   * The module is held directly rather than behind a get(), so every call reuses this one
   * instance.
   */
  private final ShopByCategoryModule module;

  private final j_2<CmsConfig> cmsConfigProvider;

  private CmsContent_Factory(ShopByCategoryModule module, j_2<CmsConfig> cmsConfigProvider) {
    this.module = module;
    this.cmsConfigProvider = cmsConfigProvider;
  }

  public static CmsContent_Factory create(ShopByCategoryModule module,
      j_2<CmsConfig> cmsConfigProvider) {
    return new CmsContent_Factory(module, cmsConfigProvider);
  }

  public static CmsContent provideCmsContent(ShopByCategoryModule instance,
      CmsConfig cmsConfig) {
    // The result of provideCategoryPage passes through i_2.d before it is returned.
    return i_2.d(instance.provideCategoryPage(cmsConfig));
  }

  @Override
  public CmsContent get() {
    return provideCmsContent(module, cmsConfigProvider.get());
  }
}
