package util;

/**
 * Number checks for amounts.
 */
public final class Numbers {

    private Numbers() {
    }

    /**
     * True for amounts that round to zero cents.
     */
    public static boolean isZero(double amount) {
        return Math.abs(amount) < 0.005;
    }
}
