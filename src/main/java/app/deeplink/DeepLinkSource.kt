/*
 * Supplies an activity's deep link model as a single RxJava result.
 */
package app.deeplink

import android.app.Activity
import app.branch.BranchDeepLinkModel
import io.reactivex.rxjava3.core.Single

interface DeepLinkSource {
    fun observeDeepLink(activity: Activity): Single<BranchDeepLinkModel>
}
