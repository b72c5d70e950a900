package preapproval;

/**
 * A cart's special-financing pre-approval as the web services send it.
 */
public class PreApprovalStatus {
}
