/*
 * The old support library's name for the view pager (com.android.support's support-v4), handing
 * on to the served AndroidX class androidx.viewpager.widget.ViewPager.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
