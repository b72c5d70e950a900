package com.evtetra.OrderFlow.OrderStatus;

import android.widget.ListAdapter;

import com.evtetra.ProductList.QVCListAdapterWrapper;

/**
 * The order list's row source: the same delegating adapter as the product lists'.
 */
public class OrderListAdapterWrapper extends QVCListAdapterWrapper
	{
	public OrderListAdapterWrapper(ListAdapter delegate)
		{
		super(delegate);
		}
	}
