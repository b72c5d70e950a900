package com.evtetra.RelatedItems;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the related-items carousel on the product detail screen, laid out from
 * product_detail.
 */
public class RelatedItemsViewPager extends ViewPager
{
	public RelatedItemsViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
