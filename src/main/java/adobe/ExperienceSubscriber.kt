package adobe

import com.adobe.marketing.mobile.b_2
import com.adobe.marketing.mobile.c_2
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Receives Adobe Target content for one or more mboxes and hands the parsed result to a Single's
 * emitter once it is complete.
 */
abstract class ExperienceSubscriber<T : Any>(private val emitter: SingleEmitter<T>) : b_2<String> {

    open fun isComplete(): Boolean = true

    abstract fun parseContent(content: String): T

    override fun a(value: String?) {
        val result = parseContent(value ?: "")
        if (isComplete()) {
            emitter.onSuccess(result)
        }
    }

    override fun b(error: c_2) {
        emitter.tryOnError(RuntimeException("${error.a()}: ${error.b()}"))
    }
}
