/*
 * Repeats a Ticker on an Android Handler: each run reposts itself after interval milliseconds,
 * then calls onTick, and cancel removes any pending post. The constructor schedules nothing, so
 * the caller must start the first run.
 */
package app.handler;

import android.os.Handler;

public class RepeatingCallback implements Runnable {

    private Handler handler;

    private Ticker callback;
    private long interval;

    public RepeatingCallback(Handler handler, Ticker callback, long interval) {
        this.handler = handler;
        this.callback = callback;
        this.interval = interval;
    }

    public void cancel() {
        handler.removeCallbacks(this);
        callback = null;
    }

    @Override
    public void run() {
        // Reschedule before notifying so the tick keeps repeating
        handler.removeCallbacks(this);
        handler.postDelayed(this, interval);
        callback.onTick();
    }
}
