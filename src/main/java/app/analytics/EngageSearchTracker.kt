/*
 * Tracks an engageSearch link event from the search term and result count of a SearchEvent
 * received over the event bus. The observer listens only between onStart and onStop, so searches
 * posted while it is stopped are not seen. A flag limits tracking to one event per instance, and
 * the other link fields are sent as empty strings.
 */
package app.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtetra.analytics.AnalyticsTracker
import dagger.Lazy
import fa0.SearchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ym.EventLogger

class EngageSearchTracker(private val analyticsCommon: AnalyticsTracker,
                          private val linkClickAnalyticsModelBuilder: Lazy<EventLogger>,
                          private val eventBus: EventBus) : DefaultLifecycleObserver {

    /**
     * Starts true and is cleared after the first tracked event. Nothing in this class sets it
     * back, so only a new instance tracks again.
     */
    private var tracked:Boolean = true

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The isRegistered check keeps a repeated onStart from registering this instance twice,
        // which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Unregisters only when registered, so an onStop without a matching registration does
        // nothing.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    // Only the first search event seen by this observer is tracked
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: SearchEvent) {
        if (tracked) {
            analyticsCommon.track(
                linkClickAnalyticsModelBuilder.get()
                    .setLinkName("engageSearch")
                    .setLinkType("")
                    .setLinkPosition("")
                    .setPageSection("")
                    .setPageSubsection("")
                    .setProductId("")
                    .setSearchTerm(model.searchTerm)
                    .setResultCount(model.resultCount)
                    .build()
            )
            tracked = false
        }
    }
}
