// Stands in for the Branch SDK's network interface io.branch.referral.network.BranchRemoteInterface
// that the app hands to Branch; the stand-in Branch keeps it and makes no calls.
package io.branch.referral.network;

public abstract class BranchRemoteInterface {
}
