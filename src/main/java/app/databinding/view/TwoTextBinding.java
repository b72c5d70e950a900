/*
 * Base binding holding final references to a primary and a secondary TextView, which a subclass
 * finds and passes in.
 */
package app.databinding.view;

import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBinding extends androidx.databinding.ViewDataBinding {

    
    public final TextView primaryText;
    
    public final TextView secondaryText;


    protected TwoTextBinding(Object methodInvoker, View root, int resId, TextView inPrimaryText, TextView inSecondaryText) {
        super(methodInvoker, root, resId);
        this.primaryText = inPrimaryText;
        this.secondaryText = inSecondaryText;
    }





}
