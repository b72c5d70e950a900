/*
 * Shows a tappable question-and-answer entry, with a labelled action row above a divider in a
 * column. The same callback is wired both to the whole column and to the row's own tap handler.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.ActionRow
import app.fullscreen.StringIds

/**
 * Stateless, so the caller decides what a tap does through onQuestionAnswerClick.
 */
@Composable
fun QuestionAndAnswer(onQuestionAnswerClick: () -> Unit) {
    // To emulate tapping on the QuestionAndAnswerView
    val modifier = Modifier.clickable {
        onQuestionAnswerClick()
    }

    // The clickable modifier also covers the divider and its padding, so taps outside the row
    // still reach the callback.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ActionRow(
            text = stringResource(StringIds.questionAndAnswerLabel),
            onTap = onQuestionAnswerClick,
        )
        // The 8 dp top padding separates the divider from the row above it.
        Divider(Modifier.padding(top = 8.dp))
    }
}
