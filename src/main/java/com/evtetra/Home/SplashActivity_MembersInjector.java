/*
 * Copies ten values into a SplashActivity with one plain assignment per field and no checks.
 * ResultStore takes its key type first and CacheCleaner its entry type first. The call must come
 * before the activity reads any of these fields.
 */
package com.evtetra.Home;

import cache.Cache;

import cacheentries.CacheEntry;

import cachekeys.CacheKey;

import core.AppInitializer;

import di.AppComponent;

import features.FeatureToggles;

import gates.Gate;

import headers.WebHeaders;

import java.util.Map;

import dagger.internal.Provider;

import network.NetworkSource;

import store.CacheCleaner;
import store.ResultStore;

import ui.ViewModelProvider;

/**
 * Fills SplashActivity's package-private injected fields, so it must stay in com.evtetra.Home.
 */
public final class SplashActivity_MembersInjector {

    /**
     * Private, so no instances exist; only the static method is used.
     */
    private SplashActivity_MembersInjector() {
    }

    /**
     * The Gate argument goes into the field named sessionValidator, which is named for its field
     * rather than its type.
     */
    public static void injectMembers(SplashActivity instance, Map<Class<?>, Provider<AppComponent>> componentProviders,
                                     ResultStore<CacheKey, CacheEntry> resultStore,
                                     CacheCleaner<CacheEntry, CacheKey> cacheCleaner, Cache cache, Gate sessionValidator,
                                     AppInitializer appInitializer, ViewModelProvider viewModelProvider,
                                     WebHeaders webHeaders, FeatureToggles featureToggles, NetworkSource networkSource) {
        instance.componentProviders = componentProviders;
        instance.resultStore = resultStore;
        instance.cacheCleaner = cacheCleaner;
        instance.cache = cache;
        instance.sessionValidator = sessionValidator;
        instance.appInitializer = appInitializer;
        instance.viewModelProvider = viewModelProvider;
        instance.webHeaders = webHeaders;
        instance.featureToggles = featureToggles;
        instance.networkSource = networkSource;
    }
}
