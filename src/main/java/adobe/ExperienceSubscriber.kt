package adobe

import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Receives Adobe Target content for one or more mboxes and hands the parsed result to a Single's
 * emitter once it is complete.
 */
abstract class ExperienceSubscriber<T : Any>(private val emitter: SingleEmitter<T>) : AdobeCallbackWithError<String> {

    open fun isComplete(): Boolean = true

    abstract fun parseContent(content: String): T

    override fun call(value: String?) {
        val result = parseContent(value ?: "")
        if (isComplete()) {
            emitter.onSuccess(result)
        }
    }

    override fun fail(error: AdobeError) {
        emitter.tryOnError(RuntimeException("${error.errorCode}: ${error.errorName}"))
    }
}
