/*
 * Binds the review summary layout, which has no variables or expressions, so each rebind only
 * clears the dirty flag. mapBindings fills five slots: slot 0 is the ReviewSummaryLayout root and
 * slots 1 to 4 are views found by id. Note that the view with ViewIds.title goes to slot 1, which
 * the constructor casts to the headline field.
 */
package app.databinding.view;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evtetra.productdetail.modules.reviewsummary.ReviewSummaryLayout;

import app.productdetail2.ViewIds;

public class ReviewSummaryBindingImpl extends ReviewSummaryBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Traced through the private constructor: slot 1 becomes headline, slot 2 ratingText, slot
        // 3 ratingBar and slot 4 reviewCount.
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.ratingText, 2);
        sViewsWithIds.put(ViewIds.ratingBar, 3);
        sViewsWithIds.put(ViewIds.reviewCount, 4);
    }
    
    private long dirtyFlags = -1L;

    public ReviewSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        
        return variableSet;
    }
    

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a pass only resets the flag and leaves
        // hasPendingBindings false.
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
    private ReviewSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RatingBar) bindings[3]
            , (ReviewSummaryLayout) bindings[0]
            );
        // The root is the summaryLayout itself, so this one call clears the root's tag.
        this.summaryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
