/*
 * Base binding exposing a single View, spacer, which a subclass finds in its layout and passes to
 * the constructor.
 */
package app.databinding.view;

import android.view.View;

public abstract class SpacerBindingBase extends androidx.databinding.ViewDataBinding {

    
    public final View spacer;


    protected SpacerBindingBase(Object methodInvoker, View root, int resId, View inSpacer) {
        super(methodInvoker, root, resId);
        this.spacer = inSpacer;
    }





}
