// Stands in for the Constructor.io search client (not served); it sends nothing and logs each
// result it is told about.
package constructorio

import android.util.Log
import io.constructor.data.model.common.ResultGroup

open class ConstructorIOClient {
    open fun trackResult(searchTerm: String, originalQuery: String, sectionName: String, resultGroup: ResultGroup?, resultId: String?) {
        Log.d("ConstructorIOClient", "result $resultId for \"$searchTerm\" ($originalQuery) in $sectionName")
    }
}
