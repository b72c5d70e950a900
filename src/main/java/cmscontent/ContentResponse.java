package cmscontent;

/**
 * The content of a CMS page as the server sent it.
 */
public class ContentResponse {

    private final String body;

    public ContentResponse(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
