// Stands in for RxJava 3's CompletableSource under the renamed package rx; it is one.
package rx;

public interface CompletableSource extends io.reactivex.rxjava3.core.CompletableSource {
}
