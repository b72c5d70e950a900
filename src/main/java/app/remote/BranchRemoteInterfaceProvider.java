/*
 * Hands Branch a remote interface that runs on the app's OkHttp client, which is passed once to
 * the provider's constructor. Each provide call makes a new HttpRemoteInterface that shares that
 * same client.
 */
package app.remote;

import io.branch.referral.Branch;
import io.branch.referral.network.BranchRemoteInterface;

import okhttp3.OkHttpClient;

/**
 * Gives Branch the app's HTTP client for its network calls.
 */
public class BranchRemoteInterfaceProvider {

    private final OkHttpClient httpClient;

    public BranchRemoteInterfaceProvider(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public BranchRemoteInterface provide(Branch branch) {
        return new HttpRemoteInterface(httpClient);
    }

    static final class HttpRemoteInterface extends BranchRemoteInterface {

        final OkHttpClient httpClient;

        HttpRemoteInterface(OkHttpClient httpClient) {
            this.httpClient = httpClient;
        }
    }
}
