package pagemodel;

import java.util.Objects;

/**
 * A request for a CMS page: the address of its content.
 */
public class RequestModel {

    private final String url;

    public RequestModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestModel && Objects.equals(url, ((RequestModel) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }
}
