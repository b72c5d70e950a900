package app.viewmodel.di;

import android.content.Context;

import androidx.lifecycle.i0_2;

import br0.j_2;

import helpers.ViewModelHelper;

/**
 * Not a provider itself. The owner is known only at call time, so it is passed in, while context
 * and helper come from providers.
 */
public final class AssistedViewModelFactory {
  private final j_2<Context> contextProvider;

  private final j_2<ViewModelHelper> helperProvider;

  private AssistedViewModelFactory(j_2<Context> contextProvider,
      j_2<ViewModelHelper> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  public static AssistedViewModelFactory create(j_2<Context> contextProvider,
      j_2<ViewModelHelper> helperProvider) {
    return new AssistedViewModelFactory(contextProvider, helperProvider);
  }

  public static AssistedViewModel newInstance(Context context, ViewModelHelper helper,
      i0_2 owner) {
    return new AssistedViewModel(context, helper, owner);
  }

  /**
   * Each call builds a new view model for the given owner.
   */
  public AssistedViewModel createViewModel(i0_2 owner) {
    return newInstance(contextProvider.get(), helperProvider.get(), owner);
  }
}
