package com.evtetra.integratedexperience.video.view.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtetra.integratedexperience.core.R
import com.evtetra.integratedexperience.ui.theme.IntegratedExperienceTheme
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.blackOpacity50

/**
 * Chat visibility is passed in by the caller, while the draft comment text is held inside the row.
 */
@Composable
fun LiveChatInputRow(
    areCommentsVisible: Boolean,
    onToggleChatVisibility: () -> Unit,
    onSendComment: (String) -> Unit,
    onHasFocus: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // There is end padding only, so the text field starts flush with the leading edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.small)
    ) {
        // The field takes the width left after the button is measured.
        LiveChatTextField(
            onHasFocus = onHasFocus,
            onSendComment = onSendComment,
            modifier = Modifier.weight(1f),
        )
        ToggleLiveChatButton(
            areCommentsVisible = areCommentsVisible,
            onClick = onToggleChatVisibility,
            modifier = Modifier,
        )
    }
}

@Composable
private fun LiveChatTextField(
    onHasFocus: () -> Unit,
    onSendComment: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // The draft lives only in this composable and is kept across recompositions. It is emptied
    // after each send, and the caller receives only the plain string.
    var commentText by remember { mutableStateOf(TextFieldValue("")) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Done sends the comment, hides the keyboard and empties the field. Because singleLine is
    // false, long comments wrap onto more lines instead of scrolling sideways.
    TextField(
        value = commentText,
        onValueChange = { newValue -> commentText = newValue },
        modifier = modifier
            .testTag("liveChatTextField")
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    // onFocusChanged also reports the starting unfocused state, so the callback
                    // runs only when focus is actually gained, once per gain rather than per
                    // keystroke.
                    onHasFocus()
                }
            },
        textStyle = MaterialTheme.typography.bodyMedium,
        placeholder = { Text(stringResource(id = R.string.write_comment)) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            onSendComment(commentText.text)
            // The cleared value is taken before focus is dropped and stored afterwards
            val clearedText = commentText.copy(text = "")
            focusManager.clearFocus()
            keyboardController?.hide()
            commentText = clearedText
        }),
        singleLine = false,
        shape = RoundedCornerShape(Spacing.small),
        colors = TextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedContainerColor = blackOpacity50,
            unfocusedContainerColor = blackOpacity50,
            disabledIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            disabledPlaceholderColor = Color.Transparent,
            focusedPlaceholderColor = Color.White,
            unfocusedPlaceholderColor = Color.White,
            cursorColor = Color.White,
        )
    )
}

@Composable
private fun ToggleLiveChatButton(
    areCommentsVisible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 56dp minimum matches the default TextField height, so the button and field line up in
    // the row.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 56.dp),
        colors = ButtonDefaults.buttonColors(containerColor = blackOpacity50, contentColor = Color.White),
        shape = RoundedCornerShape(Spacing.small),
        contentPadding = PaddingValues(Spacing.xxsmall, Spacing.none)
    ) {
        Row(
            modifier = Modifier.padding(Spacing.xxsmall),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Spacing.xxsmall)
        ) {
            // The icon has no description because the text beside it already names the action.
            Icon(
                imageVector = if (areCommentsVisible) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                contentDescription = null
            )

            val text = if (areCommentsVisible) {
                stringResource(R.string.hide_chat)
            } else {
                stringResource(R.string.show_chat)
            }
            // The label is capped at 60dp and two lines, so a long translation wraps instead of
            // widening the button and squeezing the text field.
            Text(
                text = text,
                modifier = Modifier
                    .padding(end = Spacing.xsmall)
                    .widthIn(max = 60.dp),
                softWrap = true,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Preview
@Composable
fun LiveChatInputRowPreview() {
    IntegratedExperienceTheme {
        LiveChatInputRow(
            areCommentsVisible = true,
            onToggleChatVisibility = { },
            onSendComment = { },
            onHasFocus = {}
        )
    }
}

/***********************************************************************************************************************
 * Composable Singletons
 **********************************************************************************************************************/

// Placeholder shown in the empty comment field
internal val LiveChatInputRowPlaceholder: @Composable () -> Unit = {
    Text(
        stringResource(R.string.enter_comment),
        style = MaterialTheme.typography.bodyMedium,
    )
}

// Input row with no-op callbacks and the default modifier
internal val LiveChatInputRowDefault: @Composable () -> Unit = {
    LiveChatInputRow(
        true,
        { },
        { },
        { },
    )
}
