package preapproval;

import com.evtetra.common.model.dto.cart.FinancingTerms;

/**
 * A cart's special-financing pre-approval as the web services send it.
 */
public class PreApprovalStatus {
    public boolean approved;
    public boolean eligible;
    public FinancingTerms terms;
}
