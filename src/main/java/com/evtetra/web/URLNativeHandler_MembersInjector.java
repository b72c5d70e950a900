/*
 * Assigns five dependencies straight onto a URLNativeHandler's fields. It holds no state and
 * writes only to the instance passed in.
 */
package com.evtetra.web;

import dagger.internal.Provider;

import di.AppComponent;

import eula.EulaChecker;

import helpers.SettingsHelper;

import java.util.Map;

import ui.ViewModelProvider;

import webcontroller.WebController;

/**
 * Fills URLNativeHandler's package-private injected fields, so it must stay in com.evtetra.web.
 */
public final class URLNativeHandler_MembersInjector {

    /**
     * Private, so the class is used only through its static method.
     */
    private URLNativeHandler_MembersInjector() {
    }

    /**
     * Stores each argument as given, with no null checks, overwriting any earlier values.
     */
    public static void injectMembers(URLNativeHandler instance, SettingsHelper settingsHelper,
                                     WebController.Factory controllerFactory,
                                     Map<Class<?>, Provider<AppComponent>> providers,
                                     ViewModelProvider viewModelProvider, EulaChecker eulaChecker) {
        instance.settingsHelper = settingsHelper;
        instance.controllerFactory = controllerFactory;
        instance.providers = providers;
        instance.viewModelProvider = viewModelProvider;
        instance.eulaChecker = eulaChecker;
    }
}
