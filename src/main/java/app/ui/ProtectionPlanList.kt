/*
 * Renders a full-width column with a header row of icon and title, one radio row for each plan,
 * and a last row for no plan. Selection is not held here: the marks come from selectedPlan, so a
 * tap shows only after the caller passes a new value back. Tapping a row and tapping its radio
 * button do the same thing.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.fullscreen.StringIds
import app.plans.ProtectionPlan

/**
 * The plans to choose from, the selected one marked, and a last row to go without a plan. Choosing
 * a plan calls onAction with it; going without calls onIgnore, then onIgnoreSelection(true).
 */
@Composable
fun ProtectionPlanList(
    selectedPlan: ProtectionPlan?,
    plans: List<ProtectionPlan>,
    onAction: (ProtectionPlan) -> Unit,
    onIgnore: () -> Unit,
    onIgnoreSelection: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(8.dp)) {
            ProtectionPlansSingletons.iconLambda()
            Text(text = stringResource(StringIds.protectionPlansTitle), modifier = Modifier.padding(start = 8.dp))
        }
        plans.forEach { plan ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().clickable { onAction(plan) },
            ) {
                // Marked by data-class equality, so a copy with equal fields also counts as
                // selected. With an empty plan list only the header and the no-plan row appear.
                RadioButton(selected = plan == selectedPlan, onClick = { onAction(plan) })
                Text(text = stringResource(StringIds.protectionPlanText, plan.name, plan.price))
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().clickable { onIgnore(); onIgnoreSelection(true) },
        ) {
            // Marked whenever selectedPlan is null, so this row shows as chosen before any plan is
            // picked. Both tap paths run onIgnore first and then onIgnoreSelection(true).
            RadioButton(selected = selectedPlan == null, onClick = { onIgnore(); onIgnoreSelection(true) })
            Text(text = stringResource(StringIds.protectionPlanNone))
        }
    }
}
