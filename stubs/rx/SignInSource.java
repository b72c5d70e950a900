// Stands in for RxJava 3's CompletableSource under a second renamed name (the sign-in step the
// app chains as a Completable); it is one.
package rx;

public interface SignInSource extends CompletableSource {
}
