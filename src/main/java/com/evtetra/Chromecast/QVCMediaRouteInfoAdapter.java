/*
 * Feeds a list view with media routes, one row per route in the given list, in list order. A
 * selected route shows the connected label, with name and label in highlight blue. Any other route
 * shows its own description in white. Rows are recycled through a holder kept in each view's tag.
 */
package com.evtetra.Chromecast;

import android.content.Context;
import android.support.v7.media.MediaRouter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtetra.R;

import java.util.ArrayList;

public class QVCMediaRouteInfoAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * The caller's list is held by reference, and every adapter call reads it directly; the
	 * chooser dialog and its click listener share this same list.
	 */
	private ArrayList<MediaRouter.RouteInfo> mArrayListRoutes;

	public QVCMediaRouteInfoAdapter(Context context,
			ArrayList<MediaRouter.RouteInfo> arrTmpListRoutes) {
		mContext = context;
		mArrayListRoutes = arrTmpListRoutes;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mArrayListRoutes.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayListRoutes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not tied to a route once the list changes.
		return position;
	}

	/**
	 * Keeps a row's two text views so that a recycled row skips the findViewById lookups.
	 */
	public class RouteHolder {
		TextView txtDeviceName;
		TextView txtDeviceDescription;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RouteHolder theRoute;
		// A new row is inflated only when the list has no recycled view to offer; the holder is
		// stored as its tag for later reuse.
		if (convertView == null) {
			theRoute = new RouteHolder();
			convertView = mLayoutInflater.inflate(R.layout.media_route_item,
					null);

			theRoute.txtDeviceName = (TextView) convertView
					.findViewById(R.id.txtDeviceName);
			theRoute.txtDeviceDescription = (TextView) convertView
					.findViewById(R.id.txtDeviceDescription);

			convertView.setTag(theRoute);
		} else {
			theRoute = (RouteHolder) convertView.getTag();
		}

		// set the name TextView
		theRoute.txtDeviceName.setText(mArrayListRoutes.get(position).getName());
		// set the description text
		if (mArrayListRoutes.get(position).isSelected()) {
			// Both text colors are set in each branch because a recycled row may still carry the
			// other state's colors.
			theRoute.txtDeviceDescription
					.setText(mContext
							.getResources()
							.getString(
									R.string.chromecast_media_route_menu_description_connected));
			theRoute.txtDeviceName.setTextColor(mContext.getResources()
					.getColor(R.color.color_Chromecast_Highlight_Blue));
			theRoute.txtDeviceDescription.setTextColor(mContext.getResources()
					.getColor(R.color.color_Chromecast_Highlight_Blue));
		} else {
			theRoute.txtDeviceDescription.setText(mArrayListRoutes
					.get(position).getDescription());
			theRoute.txtDeviceName.setTextColor(mContext.getResources()
					.getColor(R.color.white));
			theRoute.txtDeviceDescription.setTextColor(mContext.getResources()
					.getColor(R.color.white));
		}

		return convertView;
	}

}
