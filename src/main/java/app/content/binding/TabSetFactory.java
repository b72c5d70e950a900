/*
 * Supplies a ContentElement for injection: get() takes TabSetData from its provider and hands it
 * to ContentModule.provideCollection.
 */
package app.content.binding;

import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elementdata.TabSetData;

public final class TabSetFactory implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Read on each get(); nothing is cached here.
   */
  private final Provider<TabSetData> provider;

  private TabSetFactory(ContentModule module, Provider<TabSetData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TabSetFactory create(ContentModule module,
      Provider<TabSetData> provider) {
    return new TabSetFactory(module, provider);
  }

  public static ContentElement provideTabSet(ContentModule instance, TabSetData data) {
    // If provideCollection returns null, a NullPointerException is thrown rather than a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCollection(data));
  }

  @Override
  public ContentElement get() {
    return provideTabSet(module, provider.get());
  }
}
