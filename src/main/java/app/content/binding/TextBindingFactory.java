/*
 * Supplies a Binding for injection: get() takes TextData from its provider and returns it through
 * BindingRegistry.wrapTextBinding, which gives back the same object typed as Binding.
 */
package app.content.binding;

import bindingdata.TextData;
import bindingmodel.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TextBindingFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Queried again on every get(); this class holds no value.
   */
  private final Provider<TextData> provider;

  private TextBindingFactory(BindingRegistry module, Provider<TextData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TextBindingFactory create(BindingRegistry module,
      Provider<TextData> provider) {
    return new TextBindingFactory(module, provider);
  }

  public static Binding provideTextBinding(BindingRegistry instance, TextData data) {
    // Throws a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(instance.wrapTextBinding(data));
  }

  @Override
  public Binding get() {
    return provideTextBinding(module, provider.get());
  }
}
