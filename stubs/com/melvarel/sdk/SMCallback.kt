// Stands in for the melvarel SDK's callback for a web-service request (not in the tree, not served).
package com.melvarel.sdk

internal interface SMCallback {
    fun onResult(response: String?)
}
