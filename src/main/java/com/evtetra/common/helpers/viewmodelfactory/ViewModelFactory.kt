package com.evtetra.common.helpers.viewmodelfactory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Builds a view model of the given class from the arguments in a SavedStateHandle, through the
 * class's constructor that takes one.
 */
class ViewModelFactory {
    fun create(clazz: Class<out ViewModel>, extras: SavedStateHandle): ViewModel =
        clazz.getConstructor(SavedStateHandle::class.java).newInstance(extras)
}
