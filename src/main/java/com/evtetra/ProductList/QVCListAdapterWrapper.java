package com.evtetra.ProductList;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * A list adapter that takes its rows from a delegate adapter; subclasses draw the rows. A change
 * in the delegate is passed on to the list.
 */
public class QVCListAdapterWrapper extends BaseAdapter
	{
	protected ListAdapter delegate = null;

	public QVCListAdapterWrapper(ListAdapter delegate)
		{
		this.delegate = delegate;
		delegate.registerDataSetObserver(new DataSetObserver()
			{
			@Override
			public void onChanged()
				{
				notifyDataSetChanged();
				}

			@Override
			public void onInvalidated()
				{
				notifyDataSetInvalidated();
				}
			});
		}

	@Override
	public int getCount()
		{
		return delegate.getCount();
		}

	@Override
	public Object getItem(int position)
		{
		return delegate.getItem(position);
		}

	@Override
	public long getItemId(int position)
		{
		return delegate.getItemId(position);
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
		{
		return delegate.getView(position, convertView, parent);
		}
	}
