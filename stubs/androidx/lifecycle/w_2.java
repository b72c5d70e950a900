// Stands in for androidx.lifecycle.LiveData under the renamed name androidx.lifecycle.w_2; it is one.
package androidx.lifecycle;

public class w_2<T> extends LiveData<T> {
    public w_2() {
        super();
    }

    public w_2(T value) {
        super(value);
    }
}
