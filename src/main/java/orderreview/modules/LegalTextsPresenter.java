/*
 * Binds the legal texts module. Its two text views are shown or hidden together from the model's
 * visible flag. As a SpanSizeProvider, it also tells the grid how many spans the module takes up.
 */
package orderreview.modules;

import android.view.View;

import app.res.StringIds;
import presentation.BaseModulePresenter;
import com.evtetra.views.orderreview.customviews.OrderReviewLegalTextsLayout;
import models.LegalTextsModel;
import grid.SpanSizeProvider;

public class LegalTextsPresenter extends BaseModulePresenter<OrderReviewLegalTextsLayout, LegalTextsModel> implements SpanSizeProvider {

    LegalTextsPresenter() {
    }

    @Override
    public int getSpanSize() {
        // A full-width model takes four spans and any other model takes one. The value is read
        // from the model that is currently bound.
        return model.fullWidth ? 4 : 1;
    }

    @Override
    public void onBind(OrderReviewLegalTextsLayout layoutView, int position, long width) {
        super.onBind(layoutView, position, width);
        layoutView.binding.primaryText.setVisibility(model.visible ? View.VISIBLE : View.GONE);
        layoutView.binding.secondaryText.setVisibility(model.visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return StringIds.legalTextsType;
    }

    public static class LegalTextsHolder extends Holder<LegalTextsPresenter, LegalTextsModel> {
        public LegalTextsHolder(final LegalTextsPresenter presenter) {
            super(presenter);
        }
    }
}
