package com.evtetra.common.utils.scheduler;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The schedulers work is subscribed and observed on: io for background work, the main thread for
 * the UI.
 */
public class SchedulerProvider {

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler backgroundScheduler() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
