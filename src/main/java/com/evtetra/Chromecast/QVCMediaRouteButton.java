package com.evtetra.Chromecast;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.util.AttributeSet;

import com.evtetra.support.Log;

/**
 * Media Route Button that shows the app's own route chooser dialog
 * instead of the default one.
 */
public class QVCMediaRouteButton extends MediaRouteButton {
	private static final String TAG = "QVCMediaRouteButton";
	private QVCMediaRouteMenuController mMediaRouteMenuController;
	private Context mContext;
	
	public QVCMediaRouteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		Log.d(TAG, "[constructor(context,attrs)] called");
	}

	/**
	 * A new controller is built on every press. The method returns true even when the selector is
	 * null and the controller shows nothing.
	 */
	@Override
	public boolean showDialog() {
		// create our dialog controller
		mMediaRouteMenuController = new QVCMediaRouteMenuController(mContext);

		// hand over this button's route selector; the controller shows the dialog
		mMediaRouteMenuController.setRouteSelector(getRouteSelector());
		return true;
	}
}
