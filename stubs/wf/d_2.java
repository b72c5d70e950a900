// Stands in for RxBinding's RxTextView (com.jakewharton.rxbinding2.widget.RxTextView) under the renamed name wf.d_2; hands on to it.
package wf;

import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public final class d_2 {
    private d_2() {
    }

    /** textChanges */
    public static Observable<CharSequence> b(TextView view) {
        return RxTextView.textChanges(view);
    }
}
