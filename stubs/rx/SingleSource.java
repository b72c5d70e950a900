// Stands in for RxJava 3's SingleSource under the renamed package rx; it is one.
package rx;

public interface SingleSource<T> extends io.reactivex.rxjava3.core.SingleSource<T> {
}
