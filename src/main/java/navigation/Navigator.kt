package navigation

import actions.StripEvent
import actions.UIActionHandler
import components.BaseComponent
import views.BaseView

/**
 * Opens screens by key. As the action handler of CMS components it opens the link a component's
 * event carries, as a screen of type "url" whose id is the link.
 */
interface Navigator : UIActionHandler {
    fun navigate(key: ItemKey)

    override fun handle(event: StripEvent, component: BaseComponent?, moduleView: BaseView<*>?) {
        when (event) {
            is StripEvent.LinkClicked -> navigate(ItemKey().also {
                it.type = "url"
                it.id = event.url
            })
        }
    }
}
