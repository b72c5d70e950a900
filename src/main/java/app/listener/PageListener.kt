package app.listener

import ui.Fragment
import content.RequestModel

/**
 * Callbacks default to no-ops; implementers override only what they need.
 */
interface PageListener {
    fun onTitle(title: String) {}
    fun onFragment(fragment: Fragment) {}
    fun onContentPage(contentPageData: RequestModel?) {}
}
