/*
 * Binds a ConstraintLayout root holding two TextViews found by id, with no variables, so
 * executeBindings only clears the dirty flag. mapBindings fills three slots: the root at 0, then
 * secondaryText at 1 and primaryText at 2. The private constructor keeps the root privately,
 * clears its tag and calls invalidateAll.
 */
package app.databinding.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.productdetail2.ViewIds;

public class TwoTextBindingImpl extends TwoTextBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The order is the reverse of the base's fields: slot 2 is cast to primaryText and slot 1
        // to secondaryText, so swapping these numbers would swap the two views.
        sViewsWithIds.put(ViewIds.secondaryText, 1);
        sViewsWithIds.put(ViewIds.primaryText, 2);
    }
    
    private long dirtyFlags = -1L;
    
    private final ConstraintLayout rootLayout;

    public TwoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        
        return variableSet;
    }
    

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private TwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root is kept only in this class, since the base exposes just the two text views.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
