package com.evtetra.Templates.ListActivity;

import android.widget.ListAdapter;

import com.evtetra.ProductList.QVCListAdapterWrapper;

/**
 * The template lists' adapter wrapper: the same delegating adapter as the product lists'.
 */
public class LA_AdapterWrapper extends QVCListAdapterWrapper
{
	public LA_AdapterWrapper(ListAdapter delegate)
	{
		super(delegate);
	}
}
