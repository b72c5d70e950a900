// Stands in for Adobe Mobile Core (com.adobe.marketing.mobile.MobileCore), which the registry does not
// serve: keeps the application, log level, registered extensions, app id, configuration and lifecycle
// state it is given, and calls back once the extensions are registered. No network: tracked states
// and actions go nowhere.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static final List<Class<?>> extensions = new ArrayList<>();
    private static String appId;
    private static final Map<String, Object> configuration = new HashMap<>();
    private static boolean lifecycleRunning;
    private static Map<String, String> lifecycleData = Collections.emptyMap();

    private MobileCore() {
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public static synchronized Application getApplication() {
        return application;
    }

    public static synchronized void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static synchronized LoggingMode getLogLevel() {
        return logLevel;
    }

    public static void registerExtensions(List<? extends Class<?>> toRegister, AdobeCallback<?> completionCallback) {
        synchronized (MobileCore.class) {
            for (Class<?> extension : toRegister) {
                if (!extensions.contains(extension)) {
                    extensions.add(extension);
                }
            }
        }
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static synchronized void configureWithAppId(String id) {
        appId = id;
    }

    public static synchronized void updateConfiguration(Map<String, ?> update) {
        configuration.putAll(update);
    }

    public static synchronized Map<String, Object> getConfiguration() {
        return new HashMap<>(configuration);
    }

    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleRunning = true;
        lifecycleData = additionalContextData == null ? Collections.emptyMap() : new HashMap<>(additionalContextData);
    }

    public static synchronized void lifecyclePause() {
        lifecycleRunning = false;
    }

    public static synchronized boolean isLifecycleRunning() {
        return lifecycleRunning;
    }

    /** With no Adobe server here, a tracked state goes nowhere. */
    public static void trackState(String state, Map<String, String> contextData) {
    }

    /** With no Adobe server here, a tracked action goes nowhere. */
    public static void trackAction(String action, Map<String, String> contextData) {
    }

    public static synchronized Map<String, String> getLifecycleData() {
        return new HashMap<>(lifecycleData);
    }
}
