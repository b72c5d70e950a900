/*
 * Keeps a shared composable lambda that draws a theme-tinted outlined info icon, so callers can
 * reuse one instance as an icon slot. The lambda only delegates to the private PlanIcon
 * composable.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.plans.ProtectionPlan

object ProtectionPlansSingletons {

    val iconLambda: @Composable () -> Unit = {
        PlanIcon()
    }

    private val contentLambda: @Composable () -> Unit = {
        val plans = ProtectionPlan.samplePlans()
        ProtectionPlanList(
            selectedPlan = null,
            plans = plans,
            onAction = {  },
            onIgnore = { },
            onIgnoreSelection = { _ -> },
        )
    }


    @Composable
    private fun PlanIcon() {
        // A null contentDescription marks the icon as decorative for accessibility services. The
        // size is fixed at 24dp, whatever the caller's slot.
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppTheme.iconTintColor()
        )
    }
}
