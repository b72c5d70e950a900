/*
 * Checks the protection plan list: tapping a plan hands that plan to onAction, and tapping the
 * no-plan choice calls onIgnore and then onIgnoreSelection with true. The list starts with the
 * first sample plan selected, and its items are clicked by visible text through merged Compose
 * semantics.
 */
package app.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.plans.ProtectionPlan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProtectionPlanListTest {

    @Test
    fun choosingAPlanHandsItOnAndGoingWithoutIgnoresTheSelection() {
        val events = mutableListOf<String>()
        val plans = ProtectionPlan.samplePlans()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ProtectionPlanList(
                selectedPlan = plans[0],
                plans = plans,
                onAction = { events += "plan ${it.id}" },
                onIgnore = { events += "ignore" },
                onIgnoreSelection = { events += "ignored $it" },
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = composeView.getChildAt(0) as ViewRootForTest

        // Requiring OnClick skips nodes that show the label without being clickable, which would
        // make the action lookup throw.
        fun click(label: String) {
            root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The 3-year sample plan is expected to carry id 3YR, which gives the event plan 3YR.
        click("3-Year Protection Plan ($29.99)")
        click("No protection plan")

        // One tap on No protection plan gives two events, ignore before ignored true.
        assertEquals(listOf("plan 3YR", "ignore", "ignored true"), events)
    }
}
