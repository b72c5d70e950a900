package app.util.pool;

/**
 * A web-service answer's parsed body together with the answer it came from.
 */
public final class BodyAndResponse<B, R> {
    public final B body;
    public final R response;

    private BodyAndResponse(B body, R response) {
        this.body = body;
        this.response = response;
    }

    public static <B, R> BodyAndResponse<B, R> of(B body, R response) {
        return new BodyAndResponse<>(body, response);
    }
}
