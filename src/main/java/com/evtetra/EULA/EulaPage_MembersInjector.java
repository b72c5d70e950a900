/*
 * Assigns each of the five arguments to the EulaPage field of the same name, as given and with no
 * null checks. It must run before EulaPage reads those fields.
 */
package com.evtetra.EULA;

import com.evtetra.analytics.AnalyticsTracker;

import core.AppLogger;

import deeplink.DeepLinkHandler;

import di.AppComponent;

import eula.EulaChecker;

import java.util.Map;

import dagger.internal.Provider;

/**
 * Fills EulaPage's package-private injected fields, so it must stay in com.evtetra.EULA.
 */
public final class EulaPage_MembersInjector {

    /**
     * Private, so the class only holds the static injectMembers.
     */
    private EulaPage_MembersInjector() {
    }

    public static void injectMembers(EulaPage instance, EulaChecker eulaManager,
                                     Map<Class<?>, Provider<AppComponent>> componentProviders, AppLogger logger,
                                     AnalyticsTracker analytics, DeepLinkHandler deepLinkHandler) {
        instance.eulaManager = eulaManager;
        instance.componentProviders = componentProviders;
        instance.logger = logger;
        instance.analytics = analytics;
        instance.deepLinkHandler = deepLinkHandler;
    }
}
