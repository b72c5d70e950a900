package adobe

import com.adobe.marketing.mobile.b_2
import com.adobe.marketing.mobile.c_2
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Receives Adobe Target content for several mboxes and emits the parsed result to a flow once it
 * is complete; an error is emitted as a failed result.
 */
abstract class ExperiencesSubscriber<T>(private val flow: MutableSharedFlow<Result<T>>) : b_2<String> {

    open fun isComplete(): Boolean = true

    abstract fun parseContent(content: String): T

    override fun a(value: String?) {
        val result = parseContent(value ?: "")
        if (isComplete()) {
            flow.tryEmit(Result.success(result))
        }
    }

    override fun b(error: c_2) {
        flow.tryEmit(Result.failure(RuntimeException("${error.a()}: ${error.b()}")))
    }
}
