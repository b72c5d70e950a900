/*
 * Declares how a ready-to-use Branch instance is obtained for deep links.
 */
package app.deeplink

import io.branch.referral.Branch

interface BranchInitializer {
    fun init(): Branch
}
