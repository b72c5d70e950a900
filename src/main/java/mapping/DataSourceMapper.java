/*
 * Builds a DataSource from a fresh copy of the category list, so later changes to the caller's
 * list don't reach it.
 */
package mapping;

import app.dto.DataSource;

import java.util.ArrayList;
import java.util.List;

public final class DataSourceMapper {

    private DataSourceMapper() {
    }

    public static DataSource map(List<String> categories) {
        return new DataSource(new ArrayList<>(categories));
    }
}
