// Stands in for RxAndroid's AndroidSchedulers under the renamed name ut0.a_2; hands on to it.
package ut0;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class a_2 {
    private a_2() {
    }

    /** mainThread */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
