/*
 * Renders core components with Compose inside a Robolectric activity, then taps them through the
 * semantics tree to check that their links reach the Navigator. The first test registers the
 * button and header providers under their type keys and renders them through HandlerMapFactory.
 * The second renders a strip through the provider from SecureViewModelFactory. Each navigator
 * records "type id" for every ItemKey it receives, and a tapped link arrives with type "url" and
 * the link path as its id.
 */
package app.modules.providers

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.evtetra.common.helpers.viewmodelfactory.ViewModelFactory
import com.evtetra.common.utils.UrlHttpsEnforcer
import components.CoreButtonComponent
import components.CoreStripContainerComponent
import components.CoreHeaderComponent
import navigation.ItemKey
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import views.BaseView

@RunWith(RobolectricTestRunner::class)
class CoreButtonComponentProviderTest {

    @Test
    fun tappedButtonsAndHeaderLinksOpenTheirLinksThroughTheNavigator() {
        val opened = mutableListOf<String>()
        val navigator = object : Navigator {
            override fun navigate(key: ItemKey) {
                opened += "${key.type} ${key.id}"
            }
        }
        // Keys are component type strings, and each Provider builds its ComponentProvider from a
        // factory that is handed the recording navigator.
        val providers = mapOf<String, javax.inject.Provider<ComponentProvider<*>>>(
            "core-button" to javax.inject.Provider { ConfigFactory.create { navigator }.get() },
            "core-header" to javax.inject.Provider { PromptFactory.create { navigator }.get() },
        )
        val factory = HandlerMapFactory.create { providers }.get()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            factory.renderComponents(
                listOf(
                    CoreHeaderComponent("Today's deals", linkText = "See all", url = "/deals"),
                    CoreHeaderComponent("New arrivals"),
                    CoreButtonComponent("Shop now", "/shop"),
                ),
                object : BaseView<Unit> {},
            )
        }
        // Idling the main looper lets the first composition run before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // setContent puts a ComposeView into android.R.id.content, and that view's first child is
        // the Compose root that exposes the semantics owner for tests.
        val root = composeView.getChildAt(0) as ViewRootForTest
        // Merged semantics put a clickable element's text and its click action on the same node,
        // which the label search below relies on.
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun click(label: String) {
            // first throws if no node shows the label, and the !! fails if that node has no click
            // action, so a missing or unclickable label fails the test.
            nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }

        click("Shop now")
        click("See all")

        // The recorded order follows the clicks, not the component order; "New arrivals" has no
        // link and is never tapped.
        assertEquals(listOf("url /shop", "url /deals"), opened)
    }

    @Test
    fun aStripReadsItsTilesThroughItsViewModelAndATappedTileOpensItsLink() {
        val opened = mutableListOf<String>()
        val navigator = object : Navigator {
            override fun navigate(key: ItemKey) {
                opened += "${key.type} ${key.id}"
            }
        }
        val provider = SecureViewModelFactory.create({ UrlHttpsEnforcer() }, { ViewModelFactory() }, { navigator }).get()
        val strip = CoreStripContainerComponent(
            "Top brands",
            listOf(CoreStripContainerComponent.Item("Kitchen", "/kitchen"), CoreStripContainerComponent.Item("Beauty", "/beauty")),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { provider.renderComponent(strip, object : BaseView<Unit> {}) }
        shadowOf(Looper.getMainLooper()).idle()
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = composeView.getChildAt(0) as ViewRootForTest

        // Only the "Beauty" tile is tapped, and its relative link reaches the navigator exactly as
        // written.
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Beauty" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("url /beauty"), opened)
    }
}
