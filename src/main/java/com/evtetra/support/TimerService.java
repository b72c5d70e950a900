/*
 * A started service that, once created, calls Alarms.doRegister with Main.getRef() on a Timer
 * thread straight away and then every 50 seconds until the service is destroyed.
 */
package com.evtetra.support;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;

import com.evtetra.Main;

import java.util.Date;
import java.util.TimerTask;

public class TimerService extends Service {

	private java.util.Timer timer = new java.util.Timer();

	@TargetApi(16)
	@Override
	public void onCreate() { 
		super.onCreate(); 
		// Relaxes StrictMode for the main thread, where onCreate runs; the timer task itself runs
		// on the Timer's own thread.
		if (Build.VERSION.SDK_INT >= 9) {
            StrictMode.ThreadPolicy policy = 
            new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy); 
        } 
		startservice(); 
	} 

	private void startservice() { 
		timer.schedule(new TimerTask() { 
			public void run() { 
				Alarms.doRegister(Main.getRef());
			} 
		}, new Date(), 50000); 
	} 

	@Override 
	public IBinder onBind(Intent arg0) { 
		return null;
	} 

	@Override
	public void onDestroy() {
		// Stops the schedule, so no registration runs after destruction.
		timer.cancel();
		super.onDestroy();
	}

}
