// Stands in for the melvarel SDK's callback for a file read (not in the tree, not served).
package com.melvarel.sdk

internal interface GlobalCallback {
    fun onAfterProcess(result: Any?)
}
