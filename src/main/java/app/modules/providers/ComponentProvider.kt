/*
 * Contract for rendering one typed component in Compose within its owning module view.
 */
package app.modules.providers

import androidx.compose.runtime.Composable
import components.BaseComponent
import views.BaseView

interface ComponentProvider<Component : BaseComponent> {
    @Composable
    fun renderComponent(component: Component, moduleView: BaseView<*>)
}
