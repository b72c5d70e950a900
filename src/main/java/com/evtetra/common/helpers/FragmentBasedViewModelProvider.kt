package com.evtetra.common.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtetra.common.interfaces.QvcViewModelProvider

/**
 * Keeps view models in the fragment's store, made by the factory the first time each is asked
 * for.
 */
class FragmentBasedViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory,
) : QvcViewModelProvider {

    override fun <T : ViewModel> get(clazz: Class<T>): T = ViewModelProvider(fragment, factory)[clazz]
}
