// Stand-in for android.support.v7.app.MediaRouteButton (support mediarouter-v7, not served): a button
// holding a route selector that opens the route chooser when pressed.
package android.support.v7.app;

import android.content.Context;
import android.support.v7.media.MediaRouteSelector;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {
	private MediaRouteSelector mSelector;

	public MediaRouteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
	}

	public MediaRouteSelector getRouteSelector() {
		return mSelector;
	}

	public void setRouteSelector(MediaRouteSelector selector) {
		mSelector = selector;
	}

	public boolean showDialog() {
		return false;
	}
}
