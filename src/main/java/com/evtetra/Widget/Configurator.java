/*
 * Lets the user pick how many minutes apart a home-screen widget refreshes, then saves that choice
 * and schedules the refresh. onCreate reads the widget id from the launch extras and sets a
 * cancelled result first. It then fills a spinner with minute values and wires the save button. On
 * save, the rate goes into the "QVCWidgetPrefs" preferences (also written by ConfiguratorSmall).
 * If the id is valid, it returns RESULT_OK and sets a repeating alarm that broadcasts an update
 * action to Provider.
 */
package com.evtetra.Widget;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.evtetra.R;
import com.evtetra.common.helpers.PendingIntentCompat;
import com.evtetra.support.Log;

import java.util.ArrayList;

public class Configurator extends Activity {
	/**
	 * Stays INVALID_APPWIDGET_ID when the launch intent has no id extra; save then still writes
	 * preferences but skips the OK result and the alarm.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private Spinner spSelectUpdateRate = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent launchIntent = getIntent();
		Bundle extras = launchIntent.getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			Intent cancelResultValue = new Intent();
			cancelResultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					appWidgetId);

			// Set before any UI so that leaving without saving hands the host a cancel for this
			// same id.
			setResult(RESULT_CANCELED, cancelResultValue);

		} else {
			finish();
		}
		setContentView(R.layout.widget_configuration);

		// Values are minutes as strings; the save handler parses the selected one with
		// Integer.parseInt, so every entry must be a plain integer.
		final ArrayList<String> quantityArray = new ArrayList<String>();
		quantityArray.add("1");
		quantityArray.add("3");
		quantityArray.add("5");
		quantityArray.add("10");
		quantityArray.add("15");
		quantityArray.add("30");
		quantityArray.add("60");
		quantityArray.add("120");
		
		spSelectUpdateRate = (Spinner)findViewById(R.id.spSelectUpdateRate);
		ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item, quantityArray);
		spAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spSelectUpdateRate.setAdapter(spAdapter);
		
		final SharedPreferences config = getSharedPreferences("QVCWidgetPrefs", 
				Context.MODE_PRIVATE);
		
		Button saveButton = (Button)findViewById(R.id.save_button);
	    saveButton.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View v) { 
	    	  // A selection of "15" gives 15 minutes.
	    	  final int iUpdateRateMinutes = Integer.parseInt((String)spSelectUpdateRate.getSelectedItem());
	          // Save configuration in SharedPreferences
	          SharedPreferences.Editor configEditor = config.edit();
	          // The per-widget key embeds the id (id 42 gives "UpdateRate-42"); the two fixed keys
	          // below keep only the most recent save and are overwritten each time.
	          configEditor.putInt(String.format("UpdateRate-%d", appWidgetId), iUpdateRateMinutes);
	          configEditor.putInt("LargeWidgetUpdateRate", iUpdateRateMinutes);
	          configEditor.putInt("LargeWidgetID", appWidgetId);
	          // commit writes synchronously, so the stored rate is in place before the alarm's
	          // first broadcast.
	          configEditor.commit();
	          // It is the responsibility of the configuration activity 
	          // to update the app widget
	          if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
	        	// Make sure we pass back the original appWidgetId
	      		Intent resultValue = new Intent();
	      		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
	      				appWidgetId);
	      		setResult(RESULT_OK, resultValue);
	            
	            Log.i(getLocalClassName(), "==saveButton onClick== Configured widget to update every "+iUpdateRateMinutes+" minute(s).");
	            Intent widgetUpdate = new Intent(getApplicationContext(), Provider.class);
	            widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
	  			widgetUpdate.putExtra("appWidgetIds", new int[] { appWidgetId });
				widgetUpdate.setData(Uri.withAppendedPath(Uri.parse("large_qvc_widget"+"://widget/id/"), String.valueOf(appWidgetId)));
				PendingIntent newPending = PendingIntent.getBroadcast(getApplicationContext(), 
					1, widgetUpdate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentCompat.getFlags());
				//cancel any existing updatable intents for this Intent, then create new ones
				AlarmManager alarms = (AlarmManager)getSystemService(ALARM_SERVICE);
				// Built with the same context, request code, intent and flags as newPending, so it
				// matches the same PendingIntent, letting cancel remove an alarm left by an
				// earlier save.
				PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), 1, widgetUpdate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentCompat.getFlags());
				// Cancelling must come before the schedule below; the alarm then fires at once and
				// every 60000 × minutes ms (15 gives 900000 ms), on the ELAPSED_REALTIME clock,
				// which does not wake the device.
				alarms.cancel(pending);	 			
				//update widget every X minutes
				alarms.setRepeating(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime(),60000*iUpdateRateMinutes, newPending);	
	          }
	          // Runs whether or not the id was valid; with an invalid id the cancelled result set
	          // in onCreate is what the caller receives.
	          finish();
	      }
	    });
	}
}
