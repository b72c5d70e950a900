package adobe

import com.adobe.marketing.mobile.b_2
import com.adobe.marketing.mobile.c_2
import rt0.r_2

/**
 * Receives Adobe Target content for one or more mboxes and hands the parsed result to a Single's
 * emitter once it is complete.
 */
abstract class ExperienceSubscriber<T>(private val emitter: r_2<T>) : b_2<String> {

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
