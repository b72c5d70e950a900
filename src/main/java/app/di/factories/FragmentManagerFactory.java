/*
 * Supplies an AndroidX FragmentManager taken from the FragmentActivity that an ActivityModule
 * instance returns. It holds the module object itself rather than a provider, so get() always
 * works through the same module.
 */
package app.di.factories;

public final class FragmentManagerFactory implements dagger.internal.Factory<androidx.fragment.app.FragmentManager> {
  private final ActivityModule moduleProvider;

  private FragmentManagerFactory(ActivityModule moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static FragmentManagerFactory create(ActivityModule moduleProvider) {
    return new FragmentManagerFactory(moduleProvider);
  }

  public static androidx.fragment.app.FragmentManager provideFragmentManager(
      ActivityModule module) {
    // The fragment manager of module.provideFragmentActivity(), after checkNotNull.
    return dagger.internal.Preconditions.checkNotNull(module.provideFragmentActivity().getSupportFragmentManager());
  }

  @Override
  public androidx.fragment.app.FragmentManager get() {
    // Each call asks the module for its activity again, so the manager comes from whatever
    // activity the module returns at that moment.
    return provideFragmentManager(this.moduleProvider);
  }
}
