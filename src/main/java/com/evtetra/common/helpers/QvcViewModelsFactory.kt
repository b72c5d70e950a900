package com.evtetra.common.helpers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.Lazy

/**
 * Makes each view model from the map's entry for its class; a class the map lacks is an error.
 */
class QvcViewModelsFactory(
    private val map: Map<Class<out ViewModel>, @JvmSuppressWildcards Lazy<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val lazy = map[modelClass] ?: throw IllegalArgumentException("No view model for $modelClass")
        return modelClass.cast(lazy.get())!!
    }
}
