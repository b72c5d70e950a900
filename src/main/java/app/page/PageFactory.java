/*
 * Supplies Page2 objects to Dagger: get asks the stored PageModel provider for a model on each
 * call and hands it to newInstance, which constructs a new Page2.
 */
package app.page;

import dagger.internal.Factory;
import dagger.internal.Provider;
import model.PageModel;

public final class PageFactory implements Factory<Page2> {
  private final Provider<PageModel> provider;

  private PageFactory(Provider<PageModel> provider) {
    this.provider = provider;
  }

  public static PageFactory create(Provider<PageModel> provider) {
    return new PageFactory(provider);
  }

  public static Page2 newInstance(PageModel pageModel) {
    return new Page2(pageModel);
  }

  @Override
  public Page2 get() {
    return newInstance(provider.get());
  }
}
