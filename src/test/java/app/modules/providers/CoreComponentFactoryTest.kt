/*
 * Checks that CoreComponentFactory.renderComponents finds each component's provider by its
 * componentType. Components are rendered in list order, a type that appears twice is rendered
 * twice, and a type with no registered provider is skipped without error.
 */
package app.modules.providers

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import components.BaseComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import views.BaseView

@RunWith(RobolectricTestRunner::class)
class CoreComponentFactoryTest {

    /**
     * A minimal component whose name lets the recording provider tell apart two components of the
     * same type.
     */
    private data class Component(override val componentType: String, val name: String) : BaseComponent

    @Test
    fun eachComponentIsRenderedByTheProviderOfItsTypeAndUnknownTypesAreSkipped() {
        val rendered = mutableListOf<String>()
        val provider = object : ComponentProvider<Component> {
            @Composable
            override fun renderComponent(component: Component, moduleView: BaseView<*>) {
                rendered += component.name
            }
        }
        val factory = CoreComponentFactory(mapOf("core-header" to javax.inject.Provider<ComponentProvider<*>> { provider }))
        val moduleView = object : BaseView<Unit> {}

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            factory.renderComponents(
                listOf(Component("core-header", "header"), Component("core-strip", "strip"), Component("core-header", "title")),
                moduleView
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The composable appends on every call, so this exact list also shows that each known
        // component was rendered once in that composition.
        assertEquals(listOf("header", "title"), rendered)
    }
}
