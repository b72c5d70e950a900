package com.evtetra.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.evtetra.Home.HomePage;
import com.evtetra.R;
import com.evtetra.common.helpers.PendingIntentCompat;

/**
 * The large item-on-air widget: each update (from the system or from the configurator's repeating
 * alarm) has RemoteViewUpdater fetch the on-air product and build the views, which come back
 * through resetPendingIntents with the screen a tap opens.
 */
public class Provider extends AppWidgetProvider
{
	private static Context cntx = null;

	@Override
	public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds)
	{
		cntx = context.getApplicationContext();
		new Thread(new Runnable()
		{
			public void run()
			{
				for (int appWidgetId : appWidgetIds)
				{
					new RemoteViewUpdater(cntx, appWidgetManager, appWidgetId).updateRemoteView(size());
				}
			}
		}).start();
	}

	protected RemoteViewUpdater.WidgetSize size()
	{
		return RemoteViewUpdater.WidgetSize.LARGE;
	}

	/** A tap opens detailIntent, or the home page when there is no product on air. */
	public static void resetPendingIntents(int[] appWidgetIds, RemoteViews remoteViews, Intent detailIntent)
	{
		if (cntx == null || remoteViews == null)
		{
			return;
		}
		Intent intent = detailIntent != null ? detailIntent : new Intent(cntx, HomePage.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pending = PendingIntent.getActivity(cntx, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentCompat.getFlags());
		remoteViews.setOnClickPendingIntent(R.id.rlRowLayout, pending);
		AppWidgetManager.getInstance(cntx).updateAppWidget(appWidgetIds, remoteViews);
	}
}
