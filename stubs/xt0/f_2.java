// Stands in for RxJava 3's Consumer under the renamed name xt0.f_2; it is one.
package xt0;

public interface f_2<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
