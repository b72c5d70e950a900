/*
 * Holds the static provider methods that wrap five event sources in Tracker objects, pass a
 * tracker map through, and assemble the session tracker. The sibling factories in this package
 * call these methods and null-check what they return.
 */
package app.analytics.di2;

import chat.ChatEvents;
import chat.ChatTracker;

import com.evtetra.analytics.TrackerType;
import com.evtetra.common.di.ApplicationScope;

import email.EmailEvents;
import email.EmailTracker;

import java.util.Map;

import live.LiveEvents;
import live.LiveTracker;

import push.PushEvents;
import push.PushTracker;

import session.SessionPageSource;
import session.SessionRepository;
import session.SessionSettings;
import session.SessionTracker;
import session.SessionTrackerImpl;

import stores.StoreEvents;
import stores.StoreTracker;

import tracking.Tracker;

public abstract class AnalyticsTrackerModule {
    static Tracker provideStoreTracker(StoreEvents impl) {
        return new StoreTracker(impl);
    }

    static Tracker provideChatTracker(ChatEvents impl) {
        return new ChatTracker(impl);
    }

    static Tracker provideLiveTracker(LiveEvents impl) {
        return new LiveTracker(impl);
    }

    static Tracker providePushTracker(PushEvents impl) {
        return new PushTracker(impl);
    }

    static Tracker provideEmailTracker(EmailEvents impl) {
        return new EmailTracker(impl);
    }

    /**
     * Returns the very map it was given, with no copy or filtering, so every caller shares that
     * one instance.
     */
    static Map<TrackerType, Tracker> provideTrackersMap(Map<TrackerType, Tracker> map) {
        return map;
    }

    @ApplicationScope
    static SessionTracker provideSessionTracker(SessionRepository repository, SessionSettings sessionProvider) {
        // The page source is built first from the repository and settings, and the session tracker
        // then wraps it; each call creates both objects anew.
        SessionPageSource pageSource = new SessionPageSource(repository, sessionProvider);
        return new SessionTrackerImpl(pageSource);
    }
}
