// Stands in for RxJava 3's Completable under the renamed package rt0; hands on to
// io.reactivex.rxjava3.core.Completable through rt0.b_2.
package rt0;

import io.reactivex.rxjava3.core.CompletableSource;

public class Completable extends b_2 {

    protected Completable(io.reactivex.rxjava3.core.Completable source) {
        super(source);
    }

    public static Completable wrap(CompletableSource source) {
        return new Completable(io.reactivex.rxjava3.core.Completable.wrap(source));
    }
}
