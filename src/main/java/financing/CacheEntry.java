/*
 * Immutable value built only through its three factories, which differ in what they leave at
 * defaults. For example, empty gives not eligible, a null type and a rate of 0.
 */
package financing;

/**
 * A customer's special-financing status as last decided: whether eligible, and the terms' type and
 * rate when known.
 */
public class CacheEntry {

    private final boolean eligible;
    private final String type;
    private final float rate;

    private CacheEntry(boolean eligible, String type, float rate) {
        this.eligible = eligible;
        this.type = type;
        this.rate = rate;
    }

    public static CacheEntry empty() {
        return new CacheEntry(false, null, 0f);
    }

    public static CacheEntry withTerms(boolean eligible, String type, float rate) {
        return new CacheEntry(eligible, type, rate);
    }

    /**
     * Leaves rate at 0f, so getRate alone can't tell this apart from a real zero rate.
     */
    public static CacheEntry withType(boolean eligible, String type) {
        return new CacheEntry(eligible, type, 0f);
    }

    public boolean isEligible() {
        return eligible;
    }

    public String getType() {
        return type;
    }

    public float getRate() {
        return rate;
    }
}
