/*
 * Coroutine context element that carries a display density under the shared companion Key.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

interface DensityContextElement: CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = Key
    val density: Float

    companion object Key : CoroutineContext.Key<DensityContextElement>
}
