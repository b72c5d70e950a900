package com.evtetra.v2.clearcache

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.repository.OptionSelectorBindStrategy
import clearcache.ui.ClearWebViewCacheScreen

/**
 * The clear-cache screen: explains the web-page cache and clears it, disk files included, when the
 * button is tapped. ClearWebViewCacheHelper fills its injected field.
 */
class ClearWebViewCacheFragment : Fragment() {

    @JvmField
    var optionSelectorBindStrategy: OptionSelectorBindStrategy? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { ClearWebViewCacheScreen(::clearWebViewCache) }
        }

    private fun clearWebViewCache() {
        // The cache is shared by every WebView of the app, so any instance clears it.
        WebView(requireContext()).apply {
            clearCache(true)
            destroy()
        }
    }
}
