/*
 * Supplies a Binding for injection: get() takes TitleData from its provider and returns it through
 * BindingRegistry.wrapTitleBinding, which gives back the same object as a Binding.
 */
package app.content.binding;

import bindingdata.TitleData;
import bindingmodel.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FooterSectionFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Queried on every get() call, so this class holds no result between calls.
   */
  private final Provider<TitleData> provider;

  private FooterSectionFactory(BindingRegistry module, Provider<TitleData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static FooterSectionFactory create(BindingRegistry module,
      Provider<TitleData> provider) {
    return new FooterSectionFactory(module, provider);
  }

  public static Binding provideFooterSection(BindingRegistry instance, TitleData data) {
    // A null result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.wrapTitleBinding(data));
  }

  @Override
  public Binding get() {
    return provideFooterSection(module, provider.get());
  }
}
