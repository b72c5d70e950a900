/*
 * Binds the tab layout, which has no variables or expressions, so each rebind only clears the
 * dirty flag. mapBindings fills four slots: the TabLayout root at 0, the container at 1 with no id
 * entry, and title and icon at 2 and 3 by id. The private constructor casts each slot, clears the
 * tags of the root and the container, and calls invalidateAll.
 */
package app.databinding.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evtetra.productdetail.modules.tab.TabLayout;

import app.productdetail2.ViewIds;

public class TabBindingImpl extends TabBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slots must match the casts: slot 2 is cast to the title TextView and slot 3 to the
        // icon ImageView, so swapping them would fail the casts.
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.icon, 3);
    }
    
    private long dirtyFlags = -1L;

    public TabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
    private TabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TabLayout) bindings[0]
            );
        // Only the root and the container have their tags cleared; title and icon are found by id.
        this.container.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
