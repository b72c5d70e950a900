/*
 * Draws a list of components in list order, handing each to the renderer registered under its type
 * string.
 */
package app.modules.providers

import androidx.compose.runtime.Composable
import components.BaseComponent
import javax.inject.Provider
import views.BaseView

class CoreComponentFactory(private val componentProviderMap: Map<String, Provider<ComponentProvider<*>>>) {
    @Composable
    fun renderComponents(components: List<BaseComponent>, moduleView: BaseView<*>) {
        components.forEach {
            // Components whose type has no map entry render nothing; the cast relies on each key
            // mapping to a renderer for that component type.
            @Suppress("UNCHECKED_CAST")
            (componentProviderMap[it.componentType]?.get() as ComponentProvider<BaseComponent>?)
                ?.renderComponent(it, moduleView)
        }
    }
}
