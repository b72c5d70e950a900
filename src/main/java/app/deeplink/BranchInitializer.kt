package app.deeplink

import gr0.Branch

/**
 * Builds and returns a configured Branch instance for the app.
 */
interface BranchInitializer {
    fun init(): Branch
}
