package app.dto;

import java.util.List;

/**
 * The shop categories analytics reports as the data source.
 */
public class DataSource {

    private final List<String> categories;

    public DataSource(List<String> categories) {
        this.categories = categories;
    }

    public List<String> getCategories() {
        return categories;
    }
}
