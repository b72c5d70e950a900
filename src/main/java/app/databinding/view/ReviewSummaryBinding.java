/*
 * Base binding for a review summary layout. It holds the ReviewSummaryLayout root plus the
 * headline, rating text, rating bar and review count views, all passed in positionally by the
 * concrete subclass. No binding variables are declared.
 */
package app.databinding.view;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evtetra.productdetail.modules.reviewsummary.ReviewSummaryLayout;

public abstract class ReviewSummaryBinding extends androidx.databinding.ViewDataBinding {

    
    public final TextView reviewCount;
    
    public final TextView ratingText;
    
    public final TextView headline;
    
    public final RatingBar ratingBar;
    
    public final ReviewSummaryLayout summaryLayout;


    /**
     * The root view is also passed as inSummaryLayout by the subclass.
     */
    protected ReviewSummaryBinding(Object methodInvoker, View root, int resId, TextView inReviewCount, TextView inRatingText, TextView inHeadline, RatingBar inRatingBar, ReviewSummaryLayout inSummaryLayout) {
        super(methodInvoker, root, resId);
        this.reviewCount = inReviewCount;
        this.ratingText = inRatingText;
        this.headline = inHeadline;
        this.ratingBar = inRatingBar;
        this.summaryLayout = inSummaryLayout;
    }





}
