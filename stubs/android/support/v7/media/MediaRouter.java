// Stand-in for android.support.v7.media.MediaRouter (support mediarouter-v7, not served). Cast device
// discovery is not rebuilt: the router holds this device's own default route, keeps the selection and
// tells registered callbacks when a route is selected or unselected.
package android.support.v7.media;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouter {
	public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;

	private static MediaRouter sInstance;

	private final ArrayList<RouteInfo> mRoutes = new ArrayList<RouteInfo>();
	private final ArrayList<Callback> mCallbacks = new ArrayList<Callback>();
	private final RouteInfo mDefaultRoute;
	private RouteInfo mSelectedRoute;

	private MediaRouter() {
		mDefaultRoute = new RouteInfo(this, "DEFAULT_ROUTE", "Phone", null, true);
		mRoutes.add(mDefaultRoute);
		mSelectedRoute = mDefaultRoute;
	}

	/**
	 * The context is ignored; the support library's getInstance throws on a null context.
	 */
	public static synchronized MediaRouter getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new MediaRouter();
		}
		return sInstance;
	}

	public List<RouteInfo> getRoutes() {
		return mRoutes;
	}

	public RouteInfo getDefaultRoute() {
		return mDefaultRoute;
	}

	public RouteInfo getSelectedRoute() {
		return mSelectedRoute;
	}

	public void selectRoute(RouteInfo route) {
		// A null route returns quietly here, unlike the support library, which throws
		// IllegalArgumentException.
		if (route == null || route == mSelectedRoute) {
			return;
		}
		RouteInfo old = mSelectedRoute;
		mSelectedRoute = route;
		for (Callback callback : new ArrayList<Callback>(mCallbacks)) {
			callback.onRouteUnselected(this, old);
			callback.onRouteSelected(this, route);
		}
	}

	/**
	 * The selector and flags are ignored, so no scan starts; the support library rejects a null
	 * selector and records both.
	 */
	public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
		if (!mCallbacks.contains(callback)) {
			mCallbacks.add(callback);
		}
	}

	public void removeCallback(Callback callback) {
		mCallbacks.remove(callback);
	}

	public static final class RouteInfo {
		private final MediaRouter mRouter;
		private final String mId;
		private final String mName;
		private final String mDescription;
		private final boolean mDefault;
		private final Bundle mExtras = new Bundle();

		RouteInfo(MediaRouter router, String id, String name, String description, boolean isDefault) {
			mRouter = router;
			mId = id;
			mName = name;
			mDescription = description;
			mDefault = isDefault;
		}

		public String getId() {
			return mId;
		}

		public String getName() {
			return mName;
		}

		public String getDescription() {
			return mDescription;
		}

		public Bundle getExtras() {
			return mExtras;
		}

		public boolean isDefault() {
			return mDefault;
		}

		public boolean isSelected() {
			return mRouter.mSelectedRoute == this;
		}

		public void select() {
			mRouter.selectRoute(this);
		}

		// The only route this stand-in knows is the device's own, which offers no control category, so no
		// selector's categories match it.
		public boolean matchesSelector(MediaRouteSelector selector) {
			return false;
		}
	}

	public static abstract class Callback {
		public void onRouteSelected(MediaRouter router, RouteInfo route) {
		}

		public void onRouteUnselected(MediaRouter router, RouteInfo route) {
		}

		public void onRouteAdded(MediaRouter router, RouteInfo route) {
		}

		public void onRouteRemoved(MediaRouter router, RouteInfo route) {
		}
	}
}
