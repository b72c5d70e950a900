package product;

/**
 * The options chosen on the product page: the primary option (color) and the secondary one
 * (size); null where none is chosen.
 */
public class OptionSelectionModel {

    /**
     * No option chosen.
     */
    public static final OptionSelectionModel NONE = new OptionSelectionModel(null, null);

    private final String primaryOption;
    private final String secondaryOption;

    public OptionSelectionModel(String primaryOption, String secondaryOption) {
        this.primaryOption = primaryOption;
        this.secondaryOption = secondaryOption;
    }

    public String getPrimaryOption() {
        return primaryOption;
    }

    public String getSecondaryOption() {
        return secondaryOption;
    }
}
