/*
 * Caches whether the device has a connected active network. refresh returns a Completable that
 * reads ConnectivityManager only when subscribed. isConnected answers the last value read, and it
 * is false before any refresh runs.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.rxjava3.core.Completable;

/**
 * Knows whether the device is online; refresh reads the state again.
 */
public class NetworkSource {

    private final Context context;
    /**
     * Volatile, so a value written on the thread that runs refresh can be seen on the threads that
     * read it.
     */
    private volatile boolean connected;

    public NetworkSource(Context context) {
        this.context = context;
    }

    public Completable refresh() {
        return Completable.fromAction(() -> {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // If there is no manager or no active network, connected becomes false.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            connected = info != null && info.isConnected();
        });
    }

    public boolean isConnected() {
        return connected;
    }
}
