/*
 * Finds the amount text and details views once from the root. bind then copies a model's amount in
 * and shows the details view only when the model asks for it.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;

import models.BillAmountModel;

/**
 * The bill amount line and its details link.
 */
public class BillAmountBinding {
    public final TextView amountView;
    public final View detailsView;

    public BillAmountBinding(View root) {
        amountView = root.findViewById(ViewIds.bill_amount_text);
        detailsView = root.findViewById(ViewIds.bill_amount_details);
    }

    public void bind(BillAmountModel model) {
        amountView.setText(model.amount);
        detailsView.setVisibility(model.showDetails ? View.VISIBLE : View.GONE);
    }
}
