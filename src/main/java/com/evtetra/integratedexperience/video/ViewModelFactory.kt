package com.evtetra.integratedexperience.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** A factory that builds its view model with the given block. */
internal inline fun <VM : ViewModel> viewModelFactory(crossinline create: () -> VM) = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}
