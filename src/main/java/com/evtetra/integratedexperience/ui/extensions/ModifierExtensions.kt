package com.evtetra.integratedexperience.ui.extensions

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/** Clickable only while [condition] holds; otherwise the modifier is left as it is. */
fun Modifier.clickableIf(condition: Boolean, onClick: () -> Unit): Modifier =
    if (condition) clickable(onClick = onClick) else this

/** Clickable once at a time: clicks within 500 ms of the last one taken are ignored. */
fun Modifier.clickableSingle(label: String? = null, role: Role? = null, onClick: () -> Unit): Modifier = composed {
    var lastClick by remember { mutableLongStateOf(-SINGLE_CLICK_MILLIS) }
    clickable(onClickLabel = label, role = role) {
        val now = SystemClock.uptimeMillis()
        if (now - lastClick >= SINGLE_CLICK_MILLIS) {
            lastClick = now
            onClick()
        }
    }
}

private const val SINGLE_CLICK_MILLIS = 500L
