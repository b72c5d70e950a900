/*
 * Renders a header component through the CoreHeader widget and routes each event it emits to the
 * shared UI action handler, paired with the component and its module view. Unlike the button
 * renderer, it adds no padding modifier of its own.
 */
package app.modules.providers

import actions.StripEvent
import actions.UIActionHandler
import androidx.compose.runtime.Composable
import components.CoreHeaderComponent
import views.BaseView
import widgets.CoreHeader

class CoreHeaderComponentProvider(private val uiActionHandler: UIActionHandler) :
    ComponentProvider<CoreHeaderComponent> {
    private fun dispatchAction(component: CoreHeaderComponent, moduleView: BaseView<*>, event: StripEvent) {
        uiActionHandler.handle(event, component, moduleView)
    }

    @Composable
    override fun renderComponent(
        component: CoreHeaderComponent,
        moduleView: BaseView<*>,
    ) = CoreHeader(
            component = component,
            onEvent = { event -> dispatchAction(component = component, moduleView = moduleView, event = event) },
        )
}
