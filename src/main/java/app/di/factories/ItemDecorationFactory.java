package app.di.factories;

import br0.e_2;
import br0.i_2;
import br0.j_2;
import cms.DividerDecoration;
import cmsconfig.CmsConfig;

/**
 * Produces the bottom divider configuration from CmsConfig. The CmsModule method is called anew on
 * every get(), using the config resolved at that moment.
 */
public final class ItemDecorationFactory implements e_2<DividerDecoration.Config> {
  private final j_2<CmsConfig> configSource;

  private ItemDecorationFactory(j_2<CmsConfig> configSource) {
    this.configSource = configSource;
  }

  @Override
  public DividerDecoration.Config get() {
    return i_2.d(CmsModule.bottomDividerDecoration(configSource.get()));
  }

  public static ItemDecorationFactory create(j_2<CmsConfig> configSource) {
    return new ItemDecorationFactory(configSource);
  }

  /** Proxies {@link CmsModule#bottomDividerDecoration(CmsConfig)}. */
  public static DividerDecoration.Config proxyBottomDividerDecoration(CmsConfig configSource) {
    return i_2.d(CmsModule.bottomDividerDecoration(configSource));
  }
}
