/*
 * Binds a ConstraintLayout root that holds one TextView found by id, with no variables or
 * expressions, so each rebind only clears the dirty flag. The public constructor has mapBindings
 * fill a two-slot array. The private constructor casts slot 0 to the container and slot 1 to the
 * text, clears the root's tag and calls invalidateAll to schedule the first pass.
 */
package app.databinding.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.productdetail2.ViewIds;

public class ConstraintTextBindingImpl extends ConstraintTextBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with this id lands in slot 1 of the array mapBindings returns; slot 0 holds the
        // root, which the constructor casts to container.
        sViewsWithIds.put(ViewIds.text, 1);
    }
    
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until executeBindings
     * first runs.
     */
    private long dirtyFlags = -1L;

    public ConstraintTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // No variables exist here, yet every variableId is reported as set and the object is not
        // stored.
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
    private ConstraintTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
