package webcontroller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a deep link for the screen that received it, and follows that screen's start and stop.
 */
public class WebController {

    static final int REQUEST_OPEN_LINK = 2;

    private final Activity activity;
    private final Uri uri;
    private boolean released;

    WebController(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public void start() {
        if (!released && uri != null) {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), REQUEST_OPEN_LINK);
        }
    }

    public void onActivityStart() {
    }

    public void onActivityStop() {
    }

    public void release() {
        released = true;
    }

    public static class Factory {

        private final Activity activity;

        public Factory(Activity activity) {
            this.activity = activity;
        }

        public WebController create(Uri uri) {
            return new WebController(activity, uri);
        }
    }
}
