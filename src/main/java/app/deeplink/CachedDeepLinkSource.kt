/*
 * Returns the stored deep link when it exists, and otherwise fetches it through BranchRx, converts
 * the JSON and stores the result so later subscriptions can reuse it.
 */
package app.deeplink

import android.app.Activity
import app.branch.BranchDeepLinkModel
import com.evtetra.common.storages.Storage
import org.json.JSONObject
import retrofit2.Converter
import io.reactivex.rxjava3.core.Single

class CachedDeepLinkSource constructor(
    private val branchRx: BranchRx,
    private val deepLinkConverter: Converter<JSONObject, BranchDeepLinkModel>,
    private val storage: Storage<BranchDeepLinkModel>
) : DeepLinkSource {

    override fun observeDeepLink(activity: Activity): Single<BranchDeepLinkModel> {
        // Deferring reads storage at subscription time; without it storage.get() would run as soon
        // as observeDeepLink is called.
        return Single.defer { loadStored() }
            .flatMap { resolveDeepLink(activity, it) }
    }

    private fun loadStored(): Single<BranchDeepLinkModel> {
        return Single.just(storage.get())
    }

    // Uses the stored deep link if there is one, otherwise fetches it from Branch and stores it.
    private fun resolveDeepLink(
        activity: Activity,
        deepLinkModel: BranchDeepLinkModel
    ): Single<BranchDeepLinkModel> {
        return if (deepLinkModel.exists) {
            Single.just(deepLinkModel)
        } else {
            // A null conversion fails the Single through !!, and storage is only written after a
            // successful conversion.
            branchRx.fetchDeepLink(activity)
                .map { deepLinkConverter.convert(it)!! }
                .doOnSuccess(storage::put)
        }
    }
}
