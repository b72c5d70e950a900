/*
 * Downloads the settings document from the server's /appsettings path on an IO thread, flattens it
 * into a key-value map and hands that map to AppState.putSettings. On success it posts
 * SettingsError.NONE to settings and, for loadSettings, also posts the deep link that the helper
 * resolves from the intent. On failure (network, HTTP status or JSON) it stores the URL and
 * message in AppState and posts a SettingsError to error. getError and getSettingsErrors return
 * the same LiveData. Every subscription goes into one CompositeDisposable, which is disposed when
 * the view model is cleared.
 */
package com.evtetra.v2.platform.settings;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtetra.common.ServerSettings;

import core.AppState;

import helpers.SettingsHelper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import settingsstate.SettingsError;

/**
 * Loads the app settings from the web services into AppState. getSettings emits once they are
 * loaded, getError when they could not be; loadSettings also emits the deep link to open then.
 */
public class SettingsViewModel extends ViewModel {

    /**
     * This class posts only SettingsError.NONE here; failures go to error.
     */
    private final MutableLiveData<SettingsError> settings = new MutableLiveData<>();
    private final MutableLiveData<SettingsError> error = new MutableLiveData<>();
    private final MutableLiveData<Uri> deepLink = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<SettingsError> getSettings() {
        return settings;
    }

    public LiveData<SettingsError> getError() {
        return error;
    }

    /**
     * Returns the same LiveData as getError, so observers of either one see the same failures.
     */
    public LiveData<SettingsError> getSettingsErrors() {
        return error;
    }

    public LiveData<Uri> getDeepLink() {
        return deepLink;
    }

    public void load() {
        download(() -> settings.postValue(SettingsError.NONE));
    }

    public void loadSettings(Intent intent, SettingsHelper helper) {
        download(() -> {
            settings.postValue(SettingsError.NONE);
            deepLink.postValue(helper.deepLinkFor(intent));
        });
    }

    /**
     * onLoaded runs on the IO thread after putSettings returns, which is why both callers use
     * postValue rather than setValue.
     */
    private void download(Runnable onLoaded) {
        String url = ServerSettings.baseUrl() + "/appsettings";
        // fromAction runs fetch, parse and putSettings in order. An exception in any of them skips
        // onLoaded and goes to the error handler instead.
        disposables.add(Completable.fromAction(() -> AppState.putSettings(parse(fetch(url))))
                .subscribeOn(Schedulers.io())
                .subscribe(onLoaded::run, throwable -> {
                    AppState.serverRequestUrl = url;
                    // String.valueOf stores the text "null" when the throwable has no message,
                    // never a null reference.
                    AppState.networkError = String.valueOf(throwable.getMessage());
                    error.postValue(new SettingsError(throwable));
                }));
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200, including 204 and redirects that were not followed,
            // counts as a failure. The second getResponseCode call returns the code already read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the body in 8 KB chunks until read returns -1 at the end of the stream.
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
                // Decodes the body as UTF-8 whatever charset the response headers name.
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Runs after success and failure alike, once try-with-resources has already closed the
            // stream.
            connection.disconnect();
        }
    }

    /**
     * Reads {"qWebServicesAppSettings": {"App": [{"Setting": [{"key": K, "value": V}, ...]}]}};
     * a later App entry overrides an earlier one.
     */
    static Map<String, String> parse(String body) throws Exception {
        Map<String, String> values = new HashMap<>();
        JSONArray apps = new JSONObject(body).getJSONObject("qWebServicesAppSettings").getJSONArray("App");
        for (int i = 0; i < apps.length(); i++) {
            JSONArray list = apps.getJSONObject(i).getJSONArray("Setting");
            for (int j = 0; j < list.length(); j++) {
                JSONObject setting = list.getJSONObject(j);
                // Keys repeated within one Setting list also resolve by order: key a with value 1
                // and then 2 yields a=2. A missing key or value makes getString or get throw,
                // which fails the whole load. A numeric value 5 is stored as "5".
                values.put(setting.getString("key"), String.valueOf(setting.get("value")));
            }
        }
        return values;
    }

    @Override
    protected void onCleared() {
        // After dispose, a running download no longer reaches the LiveData. Any later download
        // added to this composite is disposed at once.
        disposables.dispose();
    }
}
