// Stands in for androidx.core.util.Pair under the renamed name m3.d_2; it is an androidx Pair.
package m3;

public class d_2<F, S> extends androidx.core.util.Pair<F, S> {
    public d_2(F first, S second) {
        super(first, second);
    }
}
