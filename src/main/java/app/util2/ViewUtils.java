/*
 * Detaches a global layout listener from the view's tree observer; the view must not be null.
 */
package app.util2;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewUtils {

  public static void removeLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
    view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
  }

}
