/*
 * Supplies a Binding for injection: get() takes NoteData from its provider and returns it through
 * BindingRegistry.wrapNoteBinding, which hands back the same object typed as Binding.
 */
package app.content.binding;

import bindingdata.NoteData;
import bindingmodel.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DividerRuleFactory implements Factory<Binding> {
  private final BindingRegistry module;

  /**
   * Read on every get(); no value is cached in this class.
   */
  private final Provider<NoteData> provider;

  private DividerRuleFactory(BindingRegistry module, Provider<NoteData> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DividerRuleFactory create(BindingRegistry module,
      Provider<NoteData> provider) {
    return new DividerRuleFactory(module, provider);
  }

  public static Binding provideDividerRule(BindingRegistry instance, NoteData data) {
    // A null from the registry ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.wrapNoteBinding(data));
  }

  @Override
  public Binding get() {
    return provideDividerRule(module, provider.get());
  }
}
