/*
 * Supplies the converter from PageContentData to RequestModel;
 * ContentModule.provideContentConverter returns the given PageContentConverter itself, typed by
 * the Converter interface.
 */
package app.content.binding;

import com.evtetra.cms.datalayer.content.dto.PageContentData;
import com.evtetra.common.utils.converters.Converter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pageconverters.PageContentConverter;
import pagemodel.RequestModel;

@SuppressWarnings("unchecked")
public final class PageContentConverterFactory implements Factory<Converter<PageContentData, RequestModel>> {
  private final ContentModule module;

  /**
   * Resolved on every get, so which converter object is used depends on what this provider's
   * binding returns.
   */
  private final Provider<PageContentConverter> provider;

  private PageContentConverterFactory(ContentModule module, Provider<PageContentConverter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Converter<PageContentData, RequestModel> get() {
    return provide(module, provider.get());
  }

  public static PageContentConverterFactory create(ContentModule module, Provider<PageContentConverter> provider) {
    return new PageContentConverterFactory(module, provider);
  }

  /**
   * The null check runs after the module call, so a null converter is reported with an exception
   * at provision time.
   */
  public static Converter<PageContentData, RequestModel> provide(ContentModule module, PageContentConverter data) {
    return Preconditions.checkNotNullFromProvides(module.provideContentConverter(data));
  }
}
