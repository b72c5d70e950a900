/*
 * Binds a layout whose only view is its root, a TextView exposed as textView through
 * TextBindingBase. With no id map, mapBindings fills a single slot with the root. The private
 * constructor casts that slot, clears its tag and calls invalidateAll. There are no variables, so
 * executeBindings only clears the dirty flag, and hasPendingBindings is false after the first
 * pass.
 */
package app.databinding.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class SingleTextBinding extends TextBindingBase  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; slot 0, the root, is the only entry.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    private long dirtyFlags = -1L;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Every variableId is reported as set and the object is not stored.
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
    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
