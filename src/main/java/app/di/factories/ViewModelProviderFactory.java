package app.di.factories;

import com.evtetra.common.interfaces.QvcViewModelProvider;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import br0.e_2;
import br0.i_2;
import javax.inject.Provider;

public final class ViewModelProviderFactory implements e_2<QvcViewModelProvider> {
  /**
   * Uses the module instance passed in. The map pairs each ViewModel class with its provider.
   */
  public static QvcViewModelProvider create(FragmentViewModelModule module,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    return i_2.d(module.createViewModelProvider(map));
  }
}
