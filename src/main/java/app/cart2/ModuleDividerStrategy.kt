/*
 * Decides whether a module divider applies to a view from the view's type and from the view passed
 * on the previous call. A header is normally excluded, but it is accepted when it directly follows
 * an in-stock module. Each call records its view as the next call's predecessor, so the answers
 * depend on call order. Views must be queried in display order for "previous" to mean the
 * preceding module. One instance carries this state across all the views it is asked about.
 */
package app.cart2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.evtetra.cms.modules.modules.granifyInline.GranifyInlineCampaignModuleLayout
import com.evtetra.common.interfaces.PerModuleDecorationStrategy
import com.evtetra.views.common.customviews.CommonDescriptionWithHeaderModuleLayout
import com.evtetra.views.common.customviews.CommonHeaderSectionLayout
import com.evtetra.views.common.customviews.CommonSingleTextViewModuleLayout
import com.evtetra.views.common.customviews.CommonSubmitButtonLayout
import com.evtetra.views.reservation.OmsItemInventoryPartialModuleLayout
import com.evtetra.views.reservation.OmsItemReservationSoldOutModuleLayout
import com.evtetra.views.shoppingcart.customviews.CartInStockModuleLayout
import com.evtetra.views.shoppingcart.customviews.PromotionalModuleLayout

import java.lang.ref.WeakReference

class ModuleDividerStrategy : PerModuleDecorationStrategy {
    /**
     * Held weakly so the strategy does not keep a detached view alive. If that view is collected,
     * prevView is null and only the type test decides.
     */
    private var lastView: WeakReference<View>? = null

    override fun shouldDecorate(decoration: RecyclerView.ItemDecoration, view: View): Boolean {
        // On the first call there is no predecessor yet, so only the second clause can return
        // true.
        val prevView = lastView?.get()

        // A header right after an in-stock module, or any view outside the excluded module types
        return ((prevView is CartInStockModuleLayout && view is CommonHeaderSectionLayout) ||
                (view !is CartInStockModuleLayout
                        && view !is PromotionalModuleLayout
                        && view !is CommonSubmitButtonLayout
                        && view !is CommonDescriptionWithHeaderModuleLayout
                        && view !is OmsItemInventoryPartialModuleLayout
                        && view !is OmsItemReservationSoldOutModuleLayout
                        && view !is GranifyInlineCampaignModuleLayout
                        && view !is CommonSingleTextViewModuleLayout
                        && view !is CommonHeaderSectionLayout)).also {
            // Recorded after the result is computed, whether it is true or false. For example, an
            // in-stock module followed by a header gives false and then true.
            lastView = WeakReference(view)
        }
    }
}
