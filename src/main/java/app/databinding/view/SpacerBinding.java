/*
 * Binds a layout whose root is a TransitionSpacerLayout and whose child with ViewIds.spacer is
 * exposed as the base class's spacer field. mapBindings fills two slots, the root at 0 and the
 * spacer at 1. The private constructor keeps the root in its own field, clears the root's tag and
 * calls invalidateAll. There are no variables or expressions, so each rebind only clears the dirty
 * flag.
 */
package app.databinding.view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evtetra.productdetail.modules.optionselector.spacer.TransitionSpacerLayout;

import app.productdetail2.ViewIds;

public class SpacerBinding extends SpacerBindingBase  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.spacer, 1);
    }
    
    /**
     * Starts at -1 so a pass counts as pending until executeBindings first runs.
     */
    private long dirtyFlags = -1L;
    
    private final TransitionSpacerLayout spacerLayout;

    public SpacerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for every variableId without storing the object.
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
    private SpacerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            );
        this.spacerLayout = (TransitionSpacerLayout) bindings[0];
        this.spacerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
