// Stands in for RxJava 3's Schedulers under the renamed name ru0.a_2; hands on to it.
package ru0;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** io */
    public static Scheduler c() {
        return Schedulers.io();
    }
}
