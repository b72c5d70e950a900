package labels;

/**
 * The display texts the shop sends for its codes: a line's value label and its category label.
 */
public interface Labels {
    String getLabel(String code);

    String getValue(String marker);
}
