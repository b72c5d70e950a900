package com.evtetra.common.interfaces

import androidx.lifecycle.ViewModel

/**
 * Gives a screen its view model of a class, the same one for as long as the screen lives.
 */
interface QvcViewModelProvider {
    fun <T : ViewModel> get(clazz: Class<T>): T
}
