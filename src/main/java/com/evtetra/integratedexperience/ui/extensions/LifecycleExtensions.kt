package com.evtetra.integratedexperience.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** Keeps the observer registered with the lifecycle while this is composed. */
@Composable
fun ObserveLifecycle(observer: LifecycleObserver, lifecycle: Lifecycle) {
    DisposableEffect(observer, lifecycle) {
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
