package di;

import adobe.AdobeTargetSettingsSource;

import android.app.Application;

import app.analytics.AdobeContextDataProvider;
import app.analytics.AdobeTrackingAdapter;
import app.dto.DataSource;

import okhttp3.OkHttpClient;

/**
 * Sets up Adobe analytics for the app: the tracker and the context data it sends with each event.
 * The Adobe SDK is not part of this build, so nothing is sent; the set-up is kept for the trackers.
 */
public final class AdobeSetup {

    private static AdobeTrackingAdapter tracker;
    private static AdobeContextDataProvider contextData;
    private static DataSource dataSource;

    private AdobeSetup() {
    }

    public static synchronized void init(Application application, OkHttpClient httpClient, DataSource source,
                                         AdobeTargetSettingsSource targetSettings, AdobeTrackingAdapter trackingAdapter,
                                         AdobeContextDataProvider contextDataProvider) {
        tracker = trackingAdapter;
        contextData = contextDataProvider;
        dataSource = source;
    }
}
