/*
 * Supplies a Binding for injection: get() takes TabData from its provider and returns it through
 * BindingRegistry.wrapTabBinding, unchanged but typed as Binding.
 */
package app.content.binding;

import bindingdata.TabData;
import bindingmodel.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TextBlockFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Asked for a value on each get(); nothing is kept here.
   */
  private final Provider<TabData> provider;

  private TextBlockFactory(BindingRegistry module, Provider<TabData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TextBlockFactory create(BindingRegistry module,
      Provider<TabData> provider) {
    return new TextBlockFactory(module, provider);
  }

  public static Binding provideTextBlock(BindingRegistry instance, TabData data) {
    // A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.wrapTabBinding(data));
  }

  @Override
  public Binding get() {
    return provideTextBlock(module, provider.get());
  }
}
