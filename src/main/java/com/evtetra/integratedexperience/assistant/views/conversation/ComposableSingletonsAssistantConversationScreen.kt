package com.evtetra.integratedexperience.assistant.views.conversation

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.evtetra.integratedexperience.ui.theme.Spacing
import com.evtetra.integratedexperience.ui.theme.muted

/**
 * Composable singletons used by [AssistantConversationScreen]
 */
internal object ComposableSingletonsAssistantConversationScreen {
    /**
     * New chat icon of [AssistantConversationScreen]
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = com.evtetra.integratedexperience.ui.theme.R.drawable.add_comment),
            contentDescription = stringResource(id = com.evtetra.integratedexperience.core.R.string.new_chat),
            modifier = Modifier.size(Spacing.large),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    /**
     * Text field placeholder of [AssistantConversationScreen]
     */
    val lambda2: @Composable () -> Unit = {
        Text(
            text = stringResource(id = com.evtetra.integratedexperience.core.R.string.assistant_conversation_text_field_placeholder),
            color = muted,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
