/*
 * Turns a Branch session start into an RxJava Single: the intent's URI goes into request metadata,
 * a new session is requested, and the callback yields link data or an error.
 */
package app.deeplink

import android.app.Activity
import app.branch.BranchException
import io.branch.referral.Branch
import org.json.JSONObject
import io.reactivex.rxjava3.core.Single

class BranchRx constructor(private val branchIo : Branch) {

    private fun createDeepLinkSource(activity: Activity): Single<JSONObject> {
        storeDeepLinkUri(activity)

        return Single.create { emitter->
            Branch.sessionBuilder(activity).withCallback { json, error ->
                    if (error!=null) {
                        // SDK errors become BranchException so subscribers receive a Throwable.
                        emitter.onError(BranchException(error))
                    } else if (json!= null) {
                        emitter.onSuccess(json)
                    }
                }.init()
        }
    }

    private fun storeDeepLinkUri(activity: Activity) {
        // Skipped when the intent carries no data URI; the escaped dollar keeps the key literal.
        activity.intent?.data?.let { uri->
            branchIo.setRequestMetadata("\$criteo_deep_link_url", uri.toString())
        }
    }

    fun fetchDeepLink(activity: Activity): Single<JSONObject> {
        activity.intent.putExtra("branch_force_new_session", true)
        return createDeepLinkSource(activity)
    }

    companion object
}
