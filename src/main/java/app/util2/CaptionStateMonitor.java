package app.util2;

import android.content.Context;
import android.view.accessibility.CaptioningManager;

import androidx.media3.ui.PlayerView;

/**
 * CaptionStateMonitor
 *
 * Monitors accessibility/captions state for ExoPlayer.
 *
 */
public class CaptionStateMonitor {


    private PlayerView playerView;
    private CaptioningManager captioningManager;
    private boolean captionsEnabled;

    public interface CaptionChangeListener {
        void onCaptionsChanged();
    }

    /**
     * The initial state is read here, so the first update reports a change only if the setting
     * changed since construction.
     */
    public CaptionStateMonitor(final PlayerView playerView, final Context context) {
        this.playerView = playerView;
        this.captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        captionsEnabled = captioningManager.isEnabled();
    }

    /**
     * Detect changes to accessibility/captions state and initiate refresh of views.
     * Notifies the listener when the state has changed.
     */
    public void updateCaptionState(CaptionChangeListener listener) {
        boolean stateChanged = false;
        if (captionsEnabled != captioningManager.isEnabled()) {
            stateChanged = true;
        }

        captionsEnabled = captioningManager.isEnabled();
        //update playerView to initiate text to be set to color of device system settings
        if (stateChanged) {
            // The listener is called only when the enabled state changed since the last check.
            listener.onCaptionsChanged();
        }

        // While captions are on, the subtitle view is refreshed on every call, not only on a
        // change.
        if (captionsEnabled && playerView.getSubtitleView() != null) {
            playerView.getSubtitleView().setUserDefaultStyle();
            playerView.getSubtitleView().setUserDefaultTextSize();
        }
    }

    public boolean isCaptionsEnabled() {
        return captionsEnabled;
    }

    /**
     * Must be the last call: updateCaptionState dereferences both fields and fails afterwards.
     */
    public void release() {
        playerView = null;
        captioningManager = null;
    }
}
