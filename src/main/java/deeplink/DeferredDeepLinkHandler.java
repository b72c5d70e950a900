/*
 * Lifecycle observer that opens a deferred deep link and stops asking once a link has been seen.
 * On start it does nothing if DeferredDeepLinkStore reports the link as handled. Otherwise it
 * subscribes to the DeepLinkSource for the host activity, marks each emitted model as handled,
 * maps it to a URL string with UrlMapper and gives non-empty results to PushManager. On stop it
 * disposes the subscription.
 */
package deeplink;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.branch.BranchDeepLinkModel;

import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.push.PushManager;

import app.deeplink.DeepLinkSource;

import logging.Logger;

import urlmapping.UrlMapper;

import io.reactivex.rxjava3.disposables.Disposable;

public class DeferredDeepLinkHandler implements LifecycleObserver {
    private final PushManager pushManager;
    private final DeepLinkSource branchProvider;
    private final DeferredDeepLinkStore deferredStore;
    private final UrlMapper urlMapper;
    private final Activity hostActivity;
    /**
     * Written only in onStart, so it stays null until a start finds the link not yet handled.
     */
    private Disposable deeplinkSubscription;

    public DeferredDeepLinkHandler(final PushManager pushManager,
                                   final DeepLinkSource branchProvider,
                                   final DeferredDeepLinkStore deferredStore,
                                   final UrlMapper urlMapper, final Activity hostActivity) {
        this.pushManager = pushManager;
        this.branchProvider = branchProvider;
        this.deferredStore = deferredStore;
        this.urlMapper = urlMapper;
        this.hostActivity = hostActivity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if(deferredStore.isDeepLinkHandled()) {
            return;
        }

        // The handled flag is written before URL mapping. A model whose mapping throws, or yields
        // an empty string, therefore still counts as handled, and later starts will not subscribe
        // again.
        deeplinkSubscription = branchProvider.observeDeepLink(hostActivity)
                .map(this::consumeDeferredLink)
                .map(urlMapper::map)
                .subscribe(this::openInstallDeepLink, e-> Logger.error(e, "failed to get deeplink"));
    }

    private BranchDeepLinkModel consumeDeferredLink(BranchDeepLinkModel deepLinkModel) throws Exception {
        deferredStore.markDeepLinkHandled();
        return deepLinkModel;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Null if every onStart so far returned early, hence the check before disposing.
        if(ReferenceCheckerHelper.isNotNull(deeplinkSubscription)) {
            deeplinkSubscription.dispose();
        }
    }

    private void openInstallDeepLink(final String link) throws Exception {
        Logger.debug("BRANCH deeplink opening installation deeplink: " + link);
        // An empty mapped link is logged but not opened.
        if(ReferenceCheckerHelper.isNotEmpty(link)) {
            pushManager.openDeepLink(hostActivity, Uri.parse(link));
        }
    }
}
