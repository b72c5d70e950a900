// Stands in for RxJava 3's SingleSource under the renamed name rt0.u_2; it is one.
package rt0;

public interface u_2<T> extends io.reactivex.rxjava3.core.SingleSource<T> {
}
