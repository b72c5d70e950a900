// Stands in for kotlinx.coroutines.flow's StateFlow API under the renamed package zm0; the names are the real ones.
package zm0

import kotlinx.coroutines.flow.asStateFlow as flowAsStateFlow

typealias StateFlow<T> = kotlinx.coroutines.flow.StateFlow<T>

typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> = this.flowAsStateFlow()

inline fun <T> MutableStateFlow<T>.update(function: (T) -> T) {
    while (true) {
        val prevValue = value
        if (compareAndSet(prevValue, function(prevValue))) {
            return
        }
    }
}
