/*
 * Supplies a ContentElement for injection: get() takes ContentLinkData from its provider and
 * passes it to ContentModule.provideSlotItem.
 */
package app.content.binding;

import contentlink.ContentLinkData;
import contentsource.ContentElement;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContentLinkFactory2 implements Factory<ContentElement> {
  private final ContentModule module;

  /**
   * Asked again on every get(), so this factory keeps no element between calls.
   */
  private final Provider<ContentLinkData> provider;

  private ContentLinkFactory2(ContentModule module, Provider<ContentLinkData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ContentLinkFactory2 create(ContentModule module,
      Provider<ContentLinkData> provider) {
    return new ContentLinkFactory2(module, provider);
  }

  public static ContentElement provideContentLink(ContentModule instance, ContentLinkData data) {
    // If provideSlotItem returns null, a NullPointerException is thrown here rather than a null
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSlotItem(data));
  }

  @Override
  public ContentElement get() {
    return provideContentLink(module, provider.get());
  }
}
