/*
 * Offers CmsModule.bottomDividerDecoration as a Dagger Factory of DividerDecoration.Config. get()
 * resolves the CmsConfig on each call and returns the module's config object, and the static proxy
 * does the same for a CmsConfig already in hand. A null result throws NullPointerException.
 */
package app.di.factories;

import cms.DividerDecoration;
import cmsconfig.CmsConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ItemDecorationFactory implements Factory<DividerDecoration.Config> {
  private final Provider<CmsConfig> configSource;

  private ItemDecorationFactory(Provider<CmsConfig> configSource) {
    this.configSource = configSource;
  }

  @Override
  public DividerDecoration.Config get() {
    return Preconditions.checkNotNullFromProvides(CmsModule.bottomDividerDecoration(configSource.get()));
  }

  public static ItemDecorationFactory create(Provider<CmsConfig> configSource) {
    return new ItemDecorationFactory(configSource);
  }

  /** Proxies {@link CmsModule#bottomDividerDecoration(CmsConfig)}. */
  public static DividerDecoration.Config proxyBottomDividerDecoration(CmsConfig configSource) {
    return Preconditions.checkNotNullFromProvides(CmsModule.bottomDividerDecoration(configSource));
  }
}
