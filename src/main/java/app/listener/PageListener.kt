/*
 * Page callbacks with empty default bodies, so implementers override only the events they need.
 */
package app.listener

import androidx.fragment.app.Fragment
import pagemodel.RequestModel

interface PageListener {
    fun onTitle(title: String) {}
    fun onFragment(fragment: Fragment) {}
    fun onContentPage(contentPageData: RequestModel?) {}
}
