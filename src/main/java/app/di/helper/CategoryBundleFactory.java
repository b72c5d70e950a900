/*
 * Creates Android Bundles sized for the caller's entries, plus the ItemKey's shopping category
 * when it has one.
 */
package app.di.helper;

import android.os.Bundle;

import com.evtetra.common.di.ApplicationScope;
import com.evtetra.common.helpers.ReferenceCheckerHelper;

import navigation.ItemKey;

@ApplicationScope
public class CategoryBundleFactory {

  public Bundle createBundle(final ItemKey itemKey) {
    return createBundleWithCapacity(itemKey, 0);
  }

  /**
   * Example: capacity 2 with a category gives Bundle(3) holding one entry, while capacity 2
   * without one gives an empty Bundle(2). A null itemKey throws a NullPointerException.
   */
  public Bundle createBundleWithCapacity(final ItemKey itemKey, final int capacity) {
    Bundle bundle;
    if (ReferenceCheckerHelper.isNotEmpty(itemKey.shoppingCategory)) {
      // One extra slot for the shopping category
      bundle = new Bundle(capacity + 1);
      bundle.putString("SHOPPING_CATEGORY", itemKey.shoppingCategory);
    } else {
      bundle = new Bundle(capacity);
    }
    return bundle;
  }
}
