/*
 * Supplies Binding.EMPTY, through BindingRegistry.emptyBinding, for injection; unlike the other
 * Binding factories it needs no data provider.
 */
package app.content.binding;

import bindingmodel.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyBindingFactory implements Factory<Binding> {
  private final BindingRegistry module;

  private EmptyBindingFactory(BindingRegistry module) {
    this.module = module;
  }

  public static EmptyBindingFactory create(BindingRegistry module) {
    return new EmptyBindingFactory(module);
  }

  public static Binding provideEmptyBinding(BindingRegistry instance) {
    // Throws a NullPointerException if Binding.EMPTY is null when this runs.
    return Preconditions.checkNotNullFromProvides(instance.emptyBinding());
  }

  @Override
  public Binding get() {
    return provideEmptyBinding(module);
  }
}
