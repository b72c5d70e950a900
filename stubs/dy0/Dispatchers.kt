// Stands in for kotlinx.coroutines' CoroutineDispatcher and Dispatchers under the renamed names dy0.m0_2 and dy0.h1_2.
package dy0

typealias m0_2 = kotlinx.coroutines.CoroutineDispatcher

object h1_2 {
    /** Dispatchers.Default */
    @JvmStatic
    fun b(): m0_2 = kotlinx.coroutines.Dispatchers.Default
}
