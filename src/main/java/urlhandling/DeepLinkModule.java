package urlhandling;

import android.content.Intent;

/**
 * Hands the deep-link component the intent the link came with.
 */
public class DeepLinkModule {

    private final Intent intent;

    public DeepLinkModule(Intent intent) {
        this.intent = intent;
    }

    public Intent provideIntent() {
        return intent;
    }
}
