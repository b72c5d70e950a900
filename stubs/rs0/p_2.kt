// Stands in for Ktor's io.ktor.http.HttpHeaders under the renamed name rs0.p_2; hands on to it.
package rs0

class p_2 private constructor() {
    /** UnsafeHeadersList */
    fun v(): List<String> = io.ktor.http.HttpHeaders.UnsafeHeadersList

    companion object {
        /** The instance. */
        @JvmField
        val a = p_2()
    }
}
