// Stands in for Retrofit's Response under the renamed name retrofit2.x_2: holds the real
// retrofit2.Response it presents.
package retrofit2;

public final class x_2<T> {
    private final Response<T> response;

    public x_2(Response<T> response) {
        this.response = response;
    }
}
