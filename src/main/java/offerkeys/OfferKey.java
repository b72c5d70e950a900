/*
 * An immutable value that pairs a code with an id and is built through of; equality and hash both
 * use the two fields, so it works as a map key.
 */
package offerkeys;

import java.util.Objects;

/**
 * Names a payment option by its code and id.
 */
public final class OfferKey {
    public final String code;
    public final int id;

    private OfferKey(String code, int id) {
        this.code = code;
        this.id = id;
    }

    public static OfferKey of(String code, int id) {
        return new OfferKey(code, id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OfferKey)) return false;
        OfferKey other = (OfferKey) o;
        // Two keys whose codes are both null count as equal when their ids match.
        return id == other.id && Objects.equals(code, other.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, id);
    }
}
