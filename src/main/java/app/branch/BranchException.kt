package app.branch

import gr0.f_2

/**
 * The exception message is whatever branchError.b() returns.
 */
class BranchException(branchError: f_2) : Exception(branchError.b())
