/*
 * Forwards each PageListener callback to every listener in the set, in the set's iteration order;
 * an empty set makes every call do nothing.
 */
package app.listener

import androidx.fragment.app.Fragment
import pagemodel.RequestModel

class CompositePageListener(
    private val listeners: Set<PageListener>
) : PageListener {

    override fun onTitle(title: String) {
        listeners.forEach { it.onTitle(title) }
    }

    override fun onFragment(fragment: Fragment) {
        listeners.forEach { it.onFragment(fragment) }
    }

    override fun onContentPage(contentPageData: RequestModel?) {
        listeners.forEach { it.onContentPage(contentPageData) }
    }
}
