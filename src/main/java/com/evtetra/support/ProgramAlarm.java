package com.evtetra.support;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * Receives a show reminder when its alarm goes off and shows it as a notification on the show
 * reminders channel.
 */
public class ProgramAlarm extends BroadcastReceiver
{
	private static final String CHANNEL_ID = "channel.show.reminders";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setTicker(intent.getStringExtra("ticker"))
				.setContentTitle(intent.getStringExtra("from"))
				.setContentText(intent.getStringExtra("message"))
				.setAutoCancel(true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(intent.getIntExtra("RequestCode", 0), builder.build());
	}
}
