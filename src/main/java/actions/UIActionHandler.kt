package actions

import components.BaseComponent
import views.BaseView

/**
 * Acts on the events of the CMS components a module renders, knowing the component and the module
 * view they came from.
 */
interface UIActionHandler {
    fun handle(event: StripEvent, component: BaseComponent?, moduleView: BaseView<*>?)
}
