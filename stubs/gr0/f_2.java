// Stands in for the Branch SDK's BranchError under the renamed name gr0.f_2.
package gr0;

public final class f_2 {
    private final String message;

    public f_2(String message) {
        this.message = message;
    }

    /** getMessage */
    public String b() {
        return message;
    }
}
