/*
 * Takes its repository and module callback from the registry on attach and drops them on detach;
 * outside that window, every call does nothing through the null-safe calls. A successful clear
 * publishes one ClearedHistoryItem, and an Int result publishes a ModuleDataItem carrying that
 * count.
 */
package history

import callback.ResultCallback
import com.evtetra.cms.ModuleDataCallback
import historydata.HistoryRepository
import historydata.ModuleDataItem
import historyitems.ClearedHistoryItem
import moduleview.LoadingState

internal class HistoryClearPresenterImpl : HistoryClearContract {

    var historyRepo: HistoryRepository? = null
    var moduleDataCallback: ModuleDataCallback? = null

    override fun clearHistory() {
        historyRepo?.clear(object : ResultCallback<String> {
            override fun onSuccess(data: String) {
                moduleDataCallback?.publish(listOf(ClearedHistoryItem()))
            }

            // Clear failures publish nothing.
            override fun onError(errorCode: Int) {
            }
        })
    }

    override fun onSuccess(data: Int) {
        publishModules(data)
    }

    override fun onError(errorCode: Int) {
    }

    /**
     * For example, a difference of 3 publishes [ModuleDataItem(3, true)].
     */
    private fun publishModules(countDifference: Int) {
        val modules = ModuleDataItem(countDifference, true).let { listOf(it) }
        moduleDataCallback?.publish(modules)
    }

    override fun attach(extensionRegistry: LoadingState) {
        moduleDataCallback = extensionRegistry.get(ModuleDataCallback::class.java)
        historyRepo = extensionRegistry.get(HistoryRepository::class.java)
    }

    override fun detach() {
        moduleDataCallback = null
        historyRepo = null
    }

    override fun start() {
    }

    override fun stop() {
    }

    override fun release() {
    }
}
