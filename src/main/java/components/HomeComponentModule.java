/*
 * Holds the activity, component provider and lifecycle owner given at construction and serves them
 * to the home component. provideLifecycleObservers builds a fresh deferred deep link handler on
 * each call. It wires that handler from the application's default shared preferences, the Branch
 * instance for the activity, a push manager and a URL mapper.
 */
package components;

import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.branch.BranchDeepLinkParser;
import app.branch.BranchDeepLinkStorage;
import app.deeplink.BranchRx;
import app.deeplink.CachedDeepLinkSource;

import com.evtetra.common.sharedprefs.SharedPreferencesProvider;
import com.evtetra.push.PushManager;

import java.util.Collections;
import java.util.Set;

import deeplink.DeferredDeepLinkHandler;
import deeplink.DeferredDeepLinkStore;

import di.ComponentProvider;

import io.branch.referral.Branch;

import urlmapping.UrlMapper;

/**
 * Hands the home component the activity, the component provider of its fragments and the owner
 * of its lifecycle.
 */
public class HomeComponentModule {

    private final FragmentActivity activity;
    private final ComponentProvider componentProvider;
    private final LifecycleOwner lifecycleOwner;

    public HomeComponentModule(FragmentActivity activity, ComponentProvider componentProvider,
                               LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.componentProvider = componentProvider;
        this.lifecycleOwner = lifecycleOwner;
    }

    public FragmentActivity provideActivity() {
        return activity;
    }

    /**
     * The observers of the home screen's lifecycle: the handler that opens the install's deferred
     * deep link once.
     */
    public Set<LifecycleObserver> provideLifecycleObservers() {
        // The same default preferences back both the Branch deep link storage and the deferred
        // deep link store, so both read and write one preferences file.
        SharedPreferencesProvider preferences = new SharedPreferencesProvider(
                PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()));
        CachedDeepLinkSource deepLinkSource = new CachedDeepLinkSource(
                new BranchRx(Branch.getAutoInstance(activity)), new BranchDeepLinkParser(), new BranchDeepLinkStorage(preferences));
        // The returned set holds exactly one observer and is immutable, so callers cannot add to
        // it.
        return Collections.singleton(new DeferredDeepLinkHandler(new PushManager(), deepLinkSource,
                new DeferredDeepLinkStore(preferences), new UrlMapper(), activity));
    }
}
