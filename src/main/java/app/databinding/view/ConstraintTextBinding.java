/*
 * Holds final references to a layout's ConstraintLayout container and its single TextView, as a
 * data-binding base whose concrete subclass finds both views and passes them to the constructor.
 */
package app.databinding.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintTextBinding extends androidx.databinding.ViewDataBinding {

    
    public final ConstraintLayout container;
    
    public final TextView text;


    protected ConstraintTextBinding(Object methodInvoker, View root, int resId, ConstraintLayout inContainer, TextView inText) {
        super(methodInvoker, root, resId);
        this.container = inContainer;
        this.text = inText;
    }





}
