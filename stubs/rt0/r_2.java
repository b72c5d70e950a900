// Stands in for RxJava 3's SingleEmitter under the renamed name rt0.r_2; it is one.
package rt0;

public interface r_2<T> extends io.reactivex.rxjava3.core.SingleEmitter<T> {
}
