/*
 * The old support library's name for the pager adapter (com.android.support's support-v4), handing
 * on to the served AndroidX class androidx.viewpager.widget.PagerAdapter.
 */
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
