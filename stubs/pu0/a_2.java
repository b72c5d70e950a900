// Stands in for RxJava 3's io.reactivex.rxjava3.plugins.RxJavaPlugins under the renamed name pu0.a_2; hands on to it.
package pu0;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {
    }

    /** setErrorHandler */
    public static void C(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
