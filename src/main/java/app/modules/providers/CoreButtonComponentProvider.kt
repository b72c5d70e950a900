/*
 * Renders a button component through the CoreButton widget with 6dp padding on start, top and end,
 * and sends every event the widget emits to the shared UI action handler.
 */
package app.modules.providers

import actions.StripEvent
import actions.UIActionHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.CoreButtonComponent
import views.BaseView
import widgets.CoreButton

class CoreButtonComponentProvider(private val uiActionHandler: UIActionHandler) :
        ComponentProvider<CoreButtonComponent> {
    /**
     * Passes the event to the handler together with the component and module view it came from, so
     * one handler serves all buttons on any module.
     */
    private fun dispatchAction(component: CoreButtonComponent, moduleView: BaseView<*>, event: StripEvent) {
        uiActionHandler.handle(event, component, moduleView)
    }

    @Composable
    override fun renderComponent(component: CoreButtonComponent, moduleView: BaseView<*>) =
        CoreButton(
            modifier =
                Modifier.padding(
                    start = 6.dp,
                    top = 6.dp,
                    end = 6.dp,
                ),
            component = component,
            onEvent = { event -> dispatchAction(component = component, moduleView = moduleView, event = event) },
        )
}
