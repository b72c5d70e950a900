package app.productdetail;

import androidx.lifecycle.p_2;

import com.evtetra.v2.pdp.CmsBasedProductDetailFragment;

import java.util.Set;

public final class ProductDetailFragmentInjector {
  /**
   * Hands the set to setObservers without any check, so null or empty sets pass straight through.
   */
  public static void injectObservers(CmsBasedProductDetailFragment instance,
      Set<p_2> observers) {
    instance.setObservers(observers);
  }
}
