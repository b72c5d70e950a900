// Stands in for the Branch SDK's network interface (io.branch.referral.network.BranchRemoteInterface,
// renamed package gr0) that the app hands to Branch; the stand-in Branch keeps it and makes no calls.
package gr0;

public abstract class BranchRemoteInterface {
}
