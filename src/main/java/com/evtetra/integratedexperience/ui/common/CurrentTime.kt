package com.evtetra.integratedexperience.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState

import java.time.OffsetDateTime

import kotlinx.coroutines.delay

/** The current time, renewed every minute while composed, for "ago" texts. */
@Composable
fun currentTimeAsState(): State<OffsetDateTime> = produceState(OffsetDateTime.now()) {
    while (true) {
        delay(60_000)
        value = OffsetDateTime.now()
    }
}
