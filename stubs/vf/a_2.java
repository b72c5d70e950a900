// Stands in for RxBinding's RxView (com.jakewharton.rxbinding2.view.RxView) under the renamed name vf.a_2; hands on to it.
package vf;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

public final class a_2 {
    private a_2() {
    }

    /** clicks */
    public static Observable<Object> a(View view) {
        return RxView.clicks(view);
    }

    /** focusChanges */
    public static Observable<Boolean> b(View view) {
        return RxView.focusChanges(view);
    }
}
