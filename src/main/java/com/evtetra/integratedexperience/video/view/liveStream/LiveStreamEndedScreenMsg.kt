package com.evtetra.integratedexperience.video.view.liveStream

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtetra.integratedexperience.core.R

/** Says that the stream has ended and thanks the viewer. */
@Composable
fun LiveStreamEndedScreenMsg() {
    Column {
        BigText(stringResource(R.string.livestream_ended))
        Text(stringResource(R.string.thanks_for_watching))
    }
}
