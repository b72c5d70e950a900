// Stands in for the melvarel SDK's manager (not in the tree, not served): the one instance its
// tasks share.
package com.melvarel.sdk

internal class SMManager private constructor() {
    companion object {
        private val instance = SMManager()

        fun getInstance(): SMManager = instance
    }
}
