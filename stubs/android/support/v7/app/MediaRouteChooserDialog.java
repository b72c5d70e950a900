// Stand-in for android.support.v7.app.MediaRouteChooserDialog (support mediarouter-v7, not served): a
// dialog that keeps the route selector its subclass lists routes for.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.media.MediaRouteSelector;

public class MediaRouteChooserDialog extends Dialog {
	private MediaRouteSelector mSelector;

	public MediaRouteChooserDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setRouteSelector(MediaRouteSelector selector) {
		mSelector = selector;
	}

	public MediaRouteSelector getRouteSelector() {
		return mSelector;
	}
}
