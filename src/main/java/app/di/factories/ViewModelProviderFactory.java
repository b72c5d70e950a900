package app.di.factories;

import com.evtetra.common.interfaces.QvcViewModelProvider;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import br0.e_2;
import br0.i_2;
import uu0.a_2;

public final class ViewModelProviderFactory implements e_2<QvcViewModelProvider> {
  /**
   * Uses the module instance passed in. The map pairs each ViewModel class with its provider.
   */
  public static QvcViewModelProvider create(FragmentViewModelModule module,
      Map<Class<? extends ViewModel>, a_2<ViewModel>> map) {
    return i_2.d(module.createViewModelProvider(map));
  }
}
