// Stands in for the Branch deep-link SDK's io.branch.referral.Branch, which the registry
// does not serve. No network: a session reports what the opening activity's intent carries (its link, if any)
// together with the request metadata the app set; the remote interface the app supplies is kept.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import io.branch.referral.network.BranchRemoteInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Branch {
    private static Branch instance;

    private final Context context;
    private final Map<String, String> requestMetadata = new LinkedHashMap<>();
    private BranchRemoteInterface remoteInterface;

    private Branch(Context context) {
        this.context = context;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch(context.getApplicationContext());
        }
        return instance;
    }

    public void setBranchRemoteInterface(BranchRemoteInterface remoteInterface) {
        this.remoteInterface = remoteInterface;
    }

    public synchronized void setRequestMetadata(String key, String value) {
        requestMetadata.put(key, value);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static final class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;

        private InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public void init() {
            // Without a callback nothing happens here, while the SDK still opens the session.
            if (callback == null) {
                return;
            }
            Branch branch = getAutoInstance(activity);
            JSONObject params = new JSONObject();
            try {
                Uri link = activity.getIntent() == null ? null : activity.getIntent().getData();
                // Every link counts as a non-Branch link, so +clicked_branch_link stays false, as
                // no Branch server resolves it.
                params.put("+clicked_branch_link", false);
                if (link != null) {
                    params.put("+non_branch_link", link.toString());
                }
                synchronized (branch) {
                    // Request metadata is copied into the params, which the SDK instead sends with
                    // its server requests.
                    for (Map.Entry<String, String> entry : branch.requestMetadata.entrySet()) {
                        params.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                callback.onInitFinished(null, new BranchError(e.getMessage()));
                return;
            }
            callback.onInitFinished(params, null);
        }
    }
}
