package databinding;

import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.ViewIds;

import models.TotalHeaderModel;

/**
 * The header over the order review's items: their count, and the action beside it.
 */
public class TotalHeaderBinding {
    public final TextView headerView;
    public final View actionView;

    public TotalHeaderBinding(View root) {
        headerView = root.findViewById(ViewIds.total_header_text);
        actionView = root.findViewById(ViewIds.total_header_action);
    }

    public void bind(TotalHeaderModel model) {
        headerView.setText(headerView.getResources().getQuantityString(ResourceIds.orderItemsHeader,
                model.items.size(), model.items.size()));
    }
}
