/*
 * Joins single views and child adapters into one list. Each method walks the pieces in the order
 * they were added, counting a view as one row and an adapter as its current count.
 */
package com.evtetra.OrderFlow;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * The rows of a checkout list, built up in order from single views (one row each) and from
 * adapters (all their rows). The item of a view row is the view itself.
 */
public class ShoppingCartAdapter extends BaseAdapter
	{
	private ArrayList<Object> aryPieces = new ArrayList<Object>();

	public void addView(View view)
		{
		aryPieces.add(view);
		notifyDataSetChanged();
		}

	public void addAdapter(ListAdapter adapter)
		{
		aryPieces.add(adapter);
		// Forwards a child's change so the list recounts all rows.
		adapter.registerDataSetObserver(new DataSetObserver()
			{
			@Override
			public void onChanged()
				{
				notifyDataSetChanged();
				}
			});
		notifyDataSetChanged();
		}

	@Override
	public int getCount()
		{
		int iCount = 0;
		for (Object oPiece : aryPieces)
			iCount += (oPiece instanceof ListAdapter) ? ((ListAdapter) oPiece).getCount() : 1;
		return iCount;
		}

	@Override
	public Object getItem(int position)
		{
		for (Object oPiece : aryPieces)
			{
			// E.g. pieces [view, adapter of 3, view] and position 3: the view takes 1, leaving 2,
			// which is row 2 of the adapter.
			int iSize = (oPiece instanceof ListAdapter) ? ((ListAdapter) oPiece).getCount() : 1;
			if (position < iSize)
				return (oPiece instanceof ListAdapter) ? ((ListAdapter) oPiece).getItem(position) : oPiece;
			position -= iSize;
			}
		// A position at or past the total count ends here with null.
		return null;
		}

	@Override
	public long getItemId(int position)
		{
		return position;
		}

	@Override
	public int getItemViewType(int position)
		{
		// Ignored view types keep the list from recycling these rows. The child adapters below
		// also get no convertView, so they build each row anew.
		return AdapterView.ITEM_VIEW_TYPE_IGNORE;
		}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
		{
		for (Object oPiece : aryPieces)
			{
			int iSize = (oPiece instanceof ListAdapter) ? ((ListAdapter) oPiece).getCount() : 1;
			if (position < iSize)
				return (oPiece instanceof ListAdapter) ? ((ListAdapter) oPiece).getView(position, null, parent) : (View) oPiece;
			position -= iSize;
			}
		return null;
		}
	}
