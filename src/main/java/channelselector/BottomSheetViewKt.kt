/*
 * Shows a modal bottom sheet where the user picks one channel from a list or cancels. The sheet
 * lays out a rounded card holding a centred label and one tappable row per channel, then a
 * full-width cancel button, inside a padded column. The caller holds all the state: the sheet
 * state, the selected channel and the list come in as parameters, and each tap or dismissal goes
 * back through the supplied callbacks. Nothing here hides the sheet when a row or the cancel
 * button is tapped.
 */
package channelselector

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.R

import model.Channel

import theme.AppTheme
import theme.typography

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun channelSelectorBottomSheetView(
    bottomSheetState: SheetState,
    selectedChannel: Channel,
    channelList: List<Channel>,
    onChannelClick: (Channel) -> Unit,
    onCancelClick: () -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    // onDismissRequest covers any dismissal the sheet itself reports, such as tapping outside it.
    // It is separate from the cancel button, so a caller that wants both to behave alike must pass
    // matching callbacks.
    ModalBottomSheet(
        onDismissRequest = { onDismissBottomSheet() },
        sheetState = bottomSheetState,
        containerColor = AppTheme.sheetBackground,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
        ) {
            // This call resolves to the top-level channelList composable, because the parameter of
            // the same name is a List and cannot be invoked; that list is passed on as the second
            // argument.
            channelList(selectedChannel, channelList, { onChannelClick(it) })
            Spacer(modifier = Modifier.height(12.dp))
            cancelButton({ onCancelClick() })
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
fun channelList(
    selectedChannel: Channel,
    channelList: List<Channel>,
    onChannelClick: (Channel) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(AppTheme.surface, RoundedCornerShape(20.dp))
            .padding(top = 16.dp)
    ) {
        selectChannelLabel()
        // A divider is drawn above every row, so the first one separates the label from the first
        // channel. An empty list shows only the label.
        for (channel in channelList) {
            HorizontalDivider(modifier = Modifier.padding(vertical = 1.dp))
            // Because clickable comes before padding, the 14dp vertical padding is part of the tap
            // area. The highlight test uses ==, so it depends on Channel's equals rather than on
            // object identity.
            Text(
                text = channel.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onChannelClick(channel) }
                    .padding(vertical = 14.dp),
                // The currently selected channel is drawn in the highlight colour.
                color = if (channel == selectedChannel) AppTheme.textSelected else AppTheme.textPrimary,
                fontSize = 16.sp,
                fontFamily = AppTheme.fontFamily,
                textAlign = TextAlign.Center,
                style = typography.body,
            )
        }
    }
}

@Composable
fun selectChannelLabel() {
    // The label uses the same size, font, colour and alignment as the channel rows, so the card
    // reads as one block.
    Text(
        text = stringResource(R.string.select_channel),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        color = AppTheme.textPrimary,
        fontSize = 16.sp,
        fontFamily = AppTheme.fontFamily,
        textAlign = TextAlign.Center,
        style = typography.body,
    )
}

@Composable
fun cancelButton(onCancelClick: () -> Unit) {
    // The button takes the surface colour, the same one used behind the channel card, so the two
    // match.
    Button(
        onClick = onCancelClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.surface,
            contentColor = AppTheme.textPrimary,
        ),
        contentPadding = PaddingValues(vertical = 16.dp),
    ) {
        Text(text = stringResource(R.string.cancel))
    }
}
