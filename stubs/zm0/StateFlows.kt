// Stands in for kotlinx.coroutines.flow under its renamed package zm0: each name hands on to the real library.
package zm0

import kotlinx.coroutines.flow.asStateFlow as realAsStateFlow
import kotlinx.coroutines.flow.update as realUpdate

typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

typealias StateFlow<T> = kotlinx.coroutines.flow.StateFlow<T>

fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

fun <T> MutableStateFlow<T>.asStateFlow(): StateFlow<T> = realAsStateFlow()

inline fun <T> MutableStateFlow<T>.update(function: (T) -> T) = realUpdate(function)
