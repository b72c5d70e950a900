package app.deeplink

import android.app.Activity
import app.branch.BranchDeepLinkModel
import rt0.Single

interface DeepLinkSource {
    /**
     * Emits one deep link model resolved for the given activity.
     */
    fun observeDeepLink(activity: Activity): Single<BranchDeepLinkModel>
}
