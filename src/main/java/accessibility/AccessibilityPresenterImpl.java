/*
 * Keeps the form settings, accessibility helper, browse client settings, screen state source,
 * Android context and platform that a form's accessibility presentation draws on. The constructor
 * only stores them, so each field is fixed for the presenter's life.
 */
package accessibility;

import android.content.Context;

import com.evtetra.common.interfaces.AccessibilityHelper;

import app.device.ScreenStateSource;
import browse.BrowseClient;
import forms.FormConfig;
import javax.inject.Provider;
import platform.Platform;

/**
 * Presents a form's screen for accessibility services, with the device's screen state.
 */
public class AccessibilityPresenterImpl implements AccessibilityPresenter {

    private final FormConfig config;
    private final AccessibilityHelper accessibilityHelper;
    /**
     * A Provider rather than a value, so the browse client settings are fetched on each get()
     * call, not at construction.
     */
    private final Provider<BrowseClient.Config> browseClientConfig;
    private final ScreenStateSource screenStateSource;
    private final Context context;
    private final Platform platform;

    public AccessibilityPresenterImpl(FormConfig config, AccessibilityHelper accessibilityHelper,
                                      Provider<BrowseClient.Config> browseClientConfig, ScreenStateSource screenStateSource,
                                      Context context, Platform platform) {
        this.config = config;
        this.accessibilityHelper = accessibilityHelper;
        this.browseClientConfig = browseClientConfig;
        this.screenStateSource = screenStateSource;
        this.context = context;
        this.platform = platform;
    }
}
