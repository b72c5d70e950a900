/*
 * Base binding for an option selector row. It exposes the row's plain View and its
 * ProductOptionSelectorItem, and keeps the item and handler variables that the concrete subclass
 * assigns and reads. The static inflate methods inflate the optionSelectorItem layout through the
 * data-binding runtime and return its binding.
 */
package app.databinding.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetra.productdetail.modules.optionselector.OptionSelectorData;
import com.evtetra.productdetail.modules.optionselector.ProductOptionSelectorItem;

import app.productdetail2.LayoutIds;

import handler.ItemListener;

public abstract class OptionSelectorItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Receives row clicks; the subclass reads it at click time, so it can stay null until a
     * listener is set.
     */
    protected ItemListener handler;

    /**
     * Value passed to the handler's onItemClick when the row is clicked.
     */
    protected OptionSelectorData item;
    
    public final View optionView;
    
    public final ProductOptionSelectorItem optionSelector;


    protected OptionSelectorItemBinding(Object methodInvoker, View root, int resId, View inOptionView, ProductOptionSelectorItem inOptionSelector) {
        super(methodInvoker, root, resId);
        this.optionView = inOptionView;
        this.optionSelector = inOptionSelector;
    }

    
    public static OptionSelectorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OptionSelectorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object methodInvoker) {
        // inflateInternal inflates the layout id and returns the binding cast to this type;
        // attachToRoot decides whether the inflated view is added to root.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.optionSelectorItem, root, attachToRoot, methodInvoker);
    }

}
