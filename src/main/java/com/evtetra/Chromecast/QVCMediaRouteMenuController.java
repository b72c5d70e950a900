/*
 * Shows a route chooser dialog built from a route selector. setRouteSelector first reads the
 * currently selected route into mRoute, picks a theme by API level and shows the inner dialog. The
 * dialog lists only routes that have a description and match the selector, sorted by name. Tapping
 * a row selects that route and marks the row as connecting. The disconnect button appears only
 * while a non-default route is selected; it switches to the default route and closes the dialog.
 * mRoute, mRouter and mSelector are shared by the dialog and its listeners, so setRouteSelector
 * must run before the dialog is created.
 */
package com.evtetra.Chromecast;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.MediaRouteChooserDialog;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class QVCMediaRouteMenuController {
    private static final String TAG = QVCMediaRouteMenuController.class.getSimpleName();
    /**
     * This is a snapshot taken in setRouteSelector and is not refreshed while the dialog is open.
     */
    private MediaRouter.RouteInfo mRoute;
    private MediaRouter mRouter;
    private MediaRouteSelector mSelector;
    private QVCMediaRouteChooserDialog mDialogMediaRouteChooser;
    private Context mContext;
    private final View.OnClickListener disconnectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Disconnecting is done by selecting the default route; if the default is already
            // active, the button only closes the dialog.
            if (mRoute.isSelected() && !mRoute.isDefault()) {
                mRouter.getDefaultRoute().select();
            }
            mDialogMediaRouteChooser.dismiss();
        }
    };

    public QVCMediaRouteMenuController(Context context) {
        mContext = context;
        mRouter = MediaRouter.getInstance(mContext);
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        // With a null selector nothing is shown and mRoute is left unread.
        if (selector != null) {
            mSelector = selector;
            mRoute = mRouter.getSelectedRoute();
            showRouteDialog(mRoute);
        }
    }

    private void showRouteDialog(MediaRouter.RouteInfo route) {
        // select the dialog/actionbar context theme to use.
        int themeToUse = chooseDialogThemeToUse(Build.VERSION.SDK_INT);

        mDialogMediaRouteChooser = new QVCMediaRouteChooserDialog(mContext,
                themeToUse);
        mDialogMediaRouteChooser.setRouteSelector(mSelector);
        mDialogMediaRouteChooser.show();
        Log.d(TAG, "Showing dialog for media routes.");
    }

    /**
     * For example, API level 10 gives Theme_Dialog, while level 11 and above give
     * Theme_Sherlock_Dialog.
     */
    private int chooseDialogThemeToUse(int currentAndroidAPILevel) {
        int themeToUse;

        // do different things based on which Android API version we are running on
        if (currentAndroidAPILevel >= 11) {
            themeToUse = R.style.Theme_Sherlock_Dialog;
        } else {
            themeToUse = android.R.style.Theme_Dialog;
        }
        return themeToUse;
    }

    /**
     * The class is non-static so that it can read the controller's mRoute, mRouter, mSelector and
     * disconnectListener.
     */
    private class QVCMediaRouteChooserDialog extends MediaRouteChooserDialog {
        private QVCMediaRouteInfoAdapter mRouteInfoAdapter;
        private ListView mListViewMediaRoutes;
        private Context mContext;
        private ArrayList<MediaRouter.RouteInfo> mAllRoutes;
        private ArrayList<MediaRouter.RouteInfo> mRoutesWeWant;
        private final AdapterView.OnItemClickListener routeSelectedListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mRoutesWeWant, the same list the adapter shows, so each row
                // maps to its route. The connecting text is written straight onto the tapped view.
                mRoutesWeWant.get(position).select();
                TextView txtDescription = (TextView) view
                        .findViewById(R.id.txtDeviceDescription);
                txtDescription
                        .setText(mContext
                                .getResources()
                                .getString(
                                        R.string.chromecast_media_route_menu_description_connecting));
            }
        };

        public QVCMediaRouteChooserDialog(Context context, int theme) {
            super(context, theme);
            mContext = context;
            setCanceledOnTouchOutside(true);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_media_route_chooser);

            Button btnDisconnect = (Button) findViewById(R.id.btnDisconnect);
            btnDisconnect
                    .setText(mContext
                            .getResources()
                            .getString(
                                    R.string.chromecast_media_route_menu_button_disconnect));

            btnDisconnect.setOnClickListener(disconnectListener);

			// The title is set to the route name only while connected to a non-default route;
			// otherwise the dialog keeps its default title.
			if (mRoute.isSelected() && !mRoute.isDefault()) {
				setTitle(mRoute.getName());
				btnDisconnect.setVisibility(View.VISIBLE);
			} else {
				btnDisconnect.setVisibility(View.GONE);
			}

            mAllRoutes = (ArrayList<MediaRouter.RouteInfo>) mRouter.getRoutes();

            mRoutesWeWant = new ArrayList<MediaRouter.RouteInfo>();
            // filtering for routes that have descriptions
            for (MediaRouter.RouteInfo curRoute : mAllRoutes) {
                // Routes with no description, or routes that do not match the selector, are left
                // out of the list.
                if (curRoute.getDescription() != null && curRoute.matchesSelector(mSelector)) {
                    mRoutesWeWant.add(curRoute);
                }
            }
            // sort the route info items
            Collections.sort(mRoutesWeWant, new MediaRouteComparator());

            // If no route passes the filter, the list view gets no adapter and no click listener,
            // so it stays empty.
            if (mRoutesWeWant != null && mRoutesWeWant.size() > 0) {
                mRouteInfoAdapter = new QVCMediaRouteInfoAdapter(mContext, mRoutesWeWant);
                mListViewMediaRoutes = (ListView) findViewById(R.id.listViewMediaRouteChooser);
                mListViewMediaRoutes.setAdapter(mRouteInfoAdapter);
                mListViewMediaRoutes.setOnItemClickListener(routeSelectedListener);
            }
        }
    }

    private static final class MediaRouteComparator implements Comparator<MediaRouter.RouteInfo> {
        public MediaRouteComparator() {
        }

        @Override
        public int compare(MediaRouter.RouteInfo lhs, MediaRouter.RouteInfo rhs) {
            // The sort uses case-sensitive String.compareTo, so "Kitchen" sorts before "den",
            // because 'K' (75) comes before 'd' (100).
            return lhs.getName().compareTo(rhs.getName());
        }
    }
}
