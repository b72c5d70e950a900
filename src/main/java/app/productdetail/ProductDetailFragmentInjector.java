/*
 * Hands a set of LifecycleObserver objects to an existing CmsBasedProductDetailFragment through
 * its setObservers method.
 */
package app.productdetail;

import androidx.lifecycle.LifecycleObserver;

import com.evtetra.v2.pdp.CmsBasedProductDetailFragment;

import java.util.Set;

public final class ProductDetailFragmentInjector {
  public static void injectObservers(CmsBasedProductDetailFragment instance,
      Set<LifecycleObserver> observers) {
    instance.setObservers(observers);
  }
}
