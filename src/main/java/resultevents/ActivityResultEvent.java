package resultevents;

import android.content.Intent;

/**
 * An activity result, posted on the event bus for whoever waits for it.
 */
public class ActivityResultEvent {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
