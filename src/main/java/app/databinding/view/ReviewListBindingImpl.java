/*
 * Binds the review list layout, whose only binding expression draws a strikethrough on the caption
 * text. mapBindings fills an eight-slot array: slot 0 holds the root ConstraintLayout, slot 1 the
 * caption, and slots 2 to 7 the views listed by id. The private constructor passes these to the
 * base in its parameter order, clears the root's and caption's tags, and calls invalidateAll so
 * that the first executeBindings applies the strikethrough.
 */
package app.databinding.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.productdetail2.ViewIds;

import com.evtetra.productdetail.modules.optionselector.TextViewStyles;

public class ReviewListBindingImpl extends ReviewListBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the casts in the private constructor. For example, listTitle at
        // 3 becomes title, listFooter at 6 becomes footer and reviewList at 7 becomes reviewList.
        sViewsWithIds.put(ViewIds.listHeader, 2);
        sViewsWithIds.put(ViewIds.listTitle, 3);
        sViewsWithIds.put(ViewIds.listSubtitle, 4);
        sViewsWithIds.put(ViewIds.listDivider, 5);
        sViewsWithIds.put(ViewIds.listFooter, 6);
        sViewsWithIds.put(ViewIds.reviewList, 7);
    }
    
    private long dirtyFlags = -1L;
    
    private final ConstraintLayout rootLayout;

    public ReviewListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        
        return variableSet;
    }
    

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The strikethrough runs whenever bit 0x1 is set, as it is by invalidateAll or by the
        // initial -1. setVariable sets no bits, so the strikethrough runs once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewStyles.setStrikeThrough(this.caption, true);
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

    private ReviewListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The caption has no entry in the id map and is reached through slot 1; its tag is cleared
        // after mapping just like the root's.
        this.caption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
