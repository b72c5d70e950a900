package adobe

import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Receives Adobe Target content for several mboxes and emits the parsed result to a flow once it
 * is complete; an error is emitted as a failed result.
 */
abstract class ExperiencesSubscriber<T>(private val flow: MutableSharedFlow<Result<T>>) : AdobeCallbackWithError<String> {

    open fun isComplete(): Boolean = true

    abstract fun parseContent(content: String): T

    override fun call(value: String?) {
        val result = parseContent(value ?: "")
        if (isComplete()) {
            flow.tryEmit(Result.success(result))
        }
    }

    override fun fail(error: AdobeError) {
        flow.tryEmit(Result.failure(RuntimeException("${error.errorCode}: ${error.errorName}")))
    }
}
