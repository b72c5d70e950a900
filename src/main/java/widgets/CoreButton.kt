package widgets

import actions.StripEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.CoreButtonComponent

/**
 * The button of a CMS module; a tap sends the component's link as a LinkClicked event.
 */
@Composable
fun CoreButton(
    modifier: Modifier = Modifier,
    component: CoreButtonComponent,
    onEvent: (StripEvent) -> Unit,
) {
    OutlinedButton(
        modifier = modifier.fillMaxWidth(),
        onClick = { onEvent(StripEvent.LinkClicked(component.url)) },
    ) {
        Text(text = component.text)
    }
}
