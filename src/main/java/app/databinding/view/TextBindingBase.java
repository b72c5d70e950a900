/*
 * Base binding exposing one TextView, textView, assigned once in the constructor from the view a
 * subclass passes in.
 */
package app.databinding.view;

import android.view.View;
import android.widget.TextView;

public abstract class TextBindingBase extends androidx.databinding.ViewDataBinding {

    
    public final TextView textView;


    protected TextBindingBase(Object methodInvoker, View root, int resId, TextView inTextView) {
        super(methodInvoker, root, resId);
        this.textView = inTextView;
    }





}
