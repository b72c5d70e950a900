/*
 * Base binding for a review list layout. It holds final references to the layout's title,
 * subtitle, header, footer, divider and caption TextViews and its RecyclerView, all supplied
 * through the constructor by the concrete subclass. No binding variables are declared.
 */
package app.databinding.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ReviewListBinding extends androidx.databinding.ViewDataBinding {

    
    public final TextView title;
    
    public final TextView subtitle;
    
    public final RecyclerView reviewList;
    
    public final TextView header;
    
    public final TextView footer;
    
    public final TextView divider;
    
    public final TextView caption;


    /**
     * Arguments are assigned by position, so a subclass must pass the views in this exact order.
     */
    protected ReviewListBinding(Object methodInvoker, View root, int resId, TextView inTitle, TextView inSubtitle, RecyclerView inReviewList, TextView inHeader, TextView inFooter, TextView inDivider, TextView inCaption) {
        super(methodInvoker, root, resId);
        this.title = inTitle;
        this.subtitle = inSubtitle;
        this.reviewList = inReviewList;
        this.header = inHeader;
        this.footer = inFooter;
        this.divider = inDivider;
        this.caption = inCaption;
    }





}
