/*
 * Names RxJava's io scheduler as the background scheduler; the class has no instances and offers
 * only static access.
 */
package platform;

import io.reactivex.rxjava3.core.Scheduler;

public final class Schedulers {

    private Schedulers() {
    }

    public static Scheduler background() {
        return io.reactivex.rxjava3.schedulers.Schedulers.io();
    }
}
