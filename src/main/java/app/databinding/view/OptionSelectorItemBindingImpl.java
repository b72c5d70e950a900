/*
 * Routes clicks on an option selector row to an ItemListener. setItem and setHandler store their
 * values, set a dirty bit and request a rebind. executeBindings attaches a single
 * ClickListenerImpl to the selector view, and only on a full invalidation. That listener calls
 * onClick, which reads item and handler at click time. A handler or item set after the listener is
 * attached therefore takes effect on the next click without any rebind.
 */
package app.databinding.view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evtetra.productdetail.modules.optionselector.OptionSelectorData;
import com.evtetra.productdetail.modules.optionselector.ProductOptionSelectorItem;

import app.productdetail2.BindingIds;
import app.productdetail2.ViewIds;

import handler.ItemListener;

import click.ClickListenerImpl;

public class OptionSelectorItemBindingImpl extends OptionSelectorItemBinding implements ClickListenerImpl.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // optionView lands in slot 2; mapBindings fills slot 0 with the root layout and slot 1
        // with the selector, which has no entry here.
        sViewsWithIds.put(ViewIds.optionView, 2);
    }
    
    // 0x1: item changed, 0x2: handler changed, 0x4: everything invalidated
    private long dirtyFlags = -1L;
    
    private final ConstraintLayout rootLayout;

    /**
     * Built once in the constructor and shared for the binding's lifetime; clicks on the selector
     * arrive through it at onClick.
     */
    private final android.view.View.OnClickListener callback;

    public OptionSelectorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // An id that is neither item nor handler leaves variableSet false, so the caller learns
        // this binding has no such variable.
        if (BindingIds.item == variableId) {
            setItem((OptionSelectorData) object);
        }
        else if (BindingIds.handler == variableId) {
            setHandler((ItemListener) object);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    public void setHandler(ItemListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.handler);
        // requestRebind schedules a later executeBindings pass, so several setter calls before
        // that pass are handled together.
        super.requestRebind();
    }
    
    public void setItem(OptionSelectorData Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags under the lock means a setter that runs during this
        // pass sets bits for the next pass, and those bits are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the 0x4 bit set by invalidateAll attaches the listener. For example, setItem after
        // the first pass leaves dirtyFlags at 0x1, and 0x1 & 0x4 is 0, so nothing is done. The
        // listener already reads the new item when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.optionSelector.setOnClickListener(this.callback);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped; the 0x4 pass
                // covers them.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int deferredFlag,View callbackArg_0) {
        // localize variables for thread safety
        OptionSelectorData item = this.item;
        boolean handlerJavaLangObjectNull = false;
        ItemListener handler = this.handler;



        // With a null handler a click does nothing; if a handler is set it is called even when
        // item is null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onItemClick(item);
        }
    }
    private OptionSelectorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (ProductOptionSelectorItem) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionSelector.setTag(null);
        setRootTag(root);
            // The 1 is the deferredFlag that the listener passes back to onClick, which does not
            // use it.
            this.callback = new ClickListenerImpl(this, 1);
            invalidateAll();
    }
}
