/*
 * Copies seventeen values into a HomePage with one plain assignment per field and no checks, so a
 * null argument leaves that field null. Nothing is returned and nothing else of HomePage is
 * touched. The call must therefore come before HomePage reads any of these fields.
 */
package com.evtetra.Home;

import activityresults.ActivityResultDispatcher;

import com.evtetra.push.PushRegistrar;

import dagger.internal.Provider;

import di.AppComponent;

import events.EventBus;

import features.FeatureToggles;

import gates.Gate;

import homeui.StateManager;

import java.util.Map;

import navmodel.NavigationModelHandler;

import platform.FragmentStack;

import reporting.LifecycleReporter;

import screens.ScreenTracker;

import services.DependencyProvider;
import services.ServiceLocator;

import session.SessionInitializer;

import startup.StartupTasks;

import ui.HomeNavigator;
import ui.NavigationHost;

/**
 * Fills HomePage's package-private injected fields, so it must stay in com.evtetra.Home. The
 * navigation binder is left to HomePage, which makes it from its own views.
 */
public final class HomePage_MembersInjector {

    /**
     * Private, so no instances exist; only the static method is used.
     */
    private HomePage_MembersInjector() {
    }

    /**
     * Each field carries its parameter's name, not its type's: analyticsTracker holds a
     * ScreenTracker and startupState a FeatureToggles. The arguments are positional and must be
     * passed in exactly this order.
     */
    public static void injectMembers(HomePage instance, ActivityResultDispatcher activityResultDispatcher,
                                     HomeNavigator homeNavigator, FragmentStack fragmentStack,
                                     ScreenTracker analyticsTracker, StartupTasks startupTasks,
                                     DependencyProvider dependencyProvider, FeatureToggles startupState,
                                     LifecycleReporter lifecycleReporter, SessionInitializer sessionInitializer,
                                     Map<Class<?>, Provider<AppComponent>> componentProviders,
                                     NavigationModelHandler navigationModelHandler, EventBus eventBus,
                                     PushRegistrar pushRegistrar, StateManager stateManager, Gate timeMachineGate,
                                     ServiceLocator serviceLocator, NavigationHost navigationHost) {
        instance.activityResultDispatcher = activityResultDispatcher;
        instance.homeNavigator = homeNavigator;
        instance.fragmentStack = fragmentStack;
        instance.analyticsTracker = analyticsTracker;
        instance.startupTasks = startupTasks;
        instance.dependencyProvider = dependencyProvider;
        instance.startupState = startupState;
        instance.lifecycleReporter = lifecycleReporter;
        instance.sessionInitializer = sessionInitializer;
        // The same map type is taken by the EULA and splash injectors. The reference passed in is
        // stored as it is.
        instance.componentProviders = componentProviders;
        instance.navigationModelHandler = navigationModelHandler;
        instance.eventBus = eventBus;
        instance.pushRegistrar = pushRegistrar;
        instance.stateManager = stateManager;
        instance.timeMachineGate = timeMachineGate;
        instance.serviceLocator = serviceLocator;
        instance.navigationHost = navigationHost;
    }
}
