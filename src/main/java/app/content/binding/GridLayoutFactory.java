/*
 * Supplies a ContentElement for injection: get() takes GridLayoutData from its provider and passes
 * it to ContentModule.provideSpotlight.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.GridLayoutData;

public final class GridLayoutFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Read on every get(), so each call works with whatever the provider returns at that moment.
   */
  private final Provider<GridLayoutData> provider;

  private GridLayoutFactory(ContentModule module, Provider<GridLayoutData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static GridLayoutFactory create(ContentModule module,
      Provider<GridLayoutData> provider) {
    return new GridLayoutFactory(module, provider);
  }

  /**
   * Static form of get(); it throws a NullPointerException if provideSpotlight returns null.
   */
  public static ContentElement provideGridLayout(ContentModule instance, GridLayoutData data) {
    return Preconditions.checkNotNullFromProvides(instance.provideSpotlight(data));
  }

  @Override
  public ContentElement get() {
    return provideGridLayout(module, provider.get());
  }
}
