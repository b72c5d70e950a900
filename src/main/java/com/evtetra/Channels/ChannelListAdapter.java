/*
 * Binds a list of channel entries to rows, each showing text, an image that is already cached and
 * a radio button. It keeps a single selection in the data itself: checking a radio button clears
 * every other entry's checked flag, refreshes the list and tells the listener. Tapping a row only
 * forwards the entry and position to the listener, without changing any checked flag. onClick
 * calls the listener directly, so setChannelListener must run before rows can be tapped.
 */
package com.evtetra.Channels;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;

import java.util.List;

public class ChannelListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	public final String TAG = getClass().getSimpleName();

	private List<ChannelDataEntry> items;
	private LayoutInflater inflater;
	private Activity context;
	private ChannelSelectorListener channelListener;

	
	/**
	 * The list is kept by reference, so the checked flags written here change the caller's
	 * entries.
	 */
	public ChannelListAdapter(Activity context, List<ChannelDataEntry> videoChannels, String salesDivision) {
		this.items = videoChannels;	
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.context = context;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ChannelDataEntry getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		
		ChannelDataEntry channel = getItem(position);
		RowContent theRow;

		// Reuses inflated rows through the RowContent holder stored in the view tag, so
		// findViewById runs only when a new row is created.
		if (convertView == null) {

			theRow = new RowContent();

			convertView = inflater.inflate(R.layout.select_a_channel, null);

			theRow.tvChannel = (TextView) convertView.findViewById(R.id.tvChannel);
			theRow.ivChannel = (ImageView) convertView.findViewById(R.id.imgChannel);
			theRow.radioButtonChannel = (RadioButton) convertView.findViewById(R.id.radioButtonChannel);
			convertView.setOnClickListener(this);

			convertView.setTag(theRow);
	
		} else {
			theRow = (RowContent) convertView.getTag();
		}

		// The position tag on the text view is what onClick reads to find the tapped row's entry.
		// The radio button's tag does the same for onCheckedChanged.
		theRow.tvChannel.setTag(Integer.valueOf(position));
		theRow.tvChannel.setText(items.get(position).getDisplayText());
		
		theRow.radioButtonChannel.setTag(Integer.valueOf(position));
		theRow.radioButtonChannel.setOnCheckedChangeListener(null); // if this is not done, we will get strange behavior if the view recycled is used as it cascades changed events thru each recycled 
		theRow.radioButtonChannel.setChecked(channel.isChecked());
		// The listener is attached only after setChecked, so restoring a row's state never counts
		// as a user selection.
		theRow.radioButtonChannel.setOnCheckedChangeListener(this);

		fetchImage(channel.getDisplayImageUrl(), theRow.ivChannel);

		return convertView;
	}
	
	/**
	 * Makes pos the only checked entry. For example, with three items and pos 1, the flags become
	 * false, true, false, and notifyDataSetChanged redraws every row from those flags.
	 */
	private void resetSelectionAndSelect(int pos) {
		for (int i=0;i<getCount();i++) {
			items.get(i).setChecked(i == pos? true : false);
		}
		notifyDataSetChanged();
		if (channelListener != null) {
			channelListener.onChannelSelected(getItem(pos), pos);
		}
	}
	
	/**
	 * Uses only a bitmap that is already cached and never downloads one. A null result clears the
	 * image, and the view's visibility is changed only when a bitmap is found.
	 */
	private void fetchImage(String imageUrl, final ImageView iv) {
		Bitmap b = ImageCache.getImageForUrlNoDownload(context, imageUrl);
		iv.setImageBitmap(b);
		if (b != null) {
			iv.setVisibility(View.VISIBLE);
		}
	}
	
	public void setChannelListener(ChannelSelectorListener l) {
		channelListener = l;
	}
	
	public ChannelSelectorListener getChannelListener() {
		return channelListener;
	}
	
	private class RowContent {
		TextView tvChannel;
		ImageView ivChannel;
		RadioButton radioButtonChannel;
	}

	public interface ChannelSelectorListener {
		public void onChannelSelected(ChannelDataEntry channel, int pos);
	}

	@Override
	public void onClick(View v) {
		// The tag is the RowContent that getView set on rows it inflated.
		RowContent row = (RowContent)v.getTag();
		if (row != null) {
			int position = (Integer)row.tvChannel.getTag();
			channelListener.onChannelSelected(items.get(position), position);
			Log.d(TAG, "Selecting position " + position);
		} else {
			Log.d(TAG, "Row is null when selecting channel");
		} 
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int pos = (Integer)buttonView.getTag();
		// Unchecking is ignored, because checking another button already clears the old one
		// through resetSelectionAndSelect.
		if (isChecked) {
			resetSelectionAndSelect(pos);
		}
	}
}
