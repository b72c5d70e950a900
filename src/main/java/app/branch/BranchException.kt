package app.branch

import io.branch.referral.BranchError

/**
 * The exception message is whatever branchError.message returns.
 */
class BranchException(branchError: BranchError) : Exception(branchError.message)
