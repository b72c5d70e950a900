// Stands in for the Branch SDK's standard event names (io.branch.referral.util.BRANCH_STANDARD_EVENT), not served.
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    PURCHASE("PURCHASE");

    private final String name;

    BRANCH_STANDARD_EVENT(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
