// Stands in for the Branch deep-link SDK (io.branch.referral.Branch, renamed gr0.Branch), which the registry
// does not serve. No network: a session reports what the opening activity's intent carries (its link, if any)
// together with the request metadata the app set; the remote interface the app supplies is kept.
package gr0;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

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

    /** getAutoInstance */
    public static synchronized Branch J(Context context) {
        if (instance == null) {
            instance = new Branch(context.getApplicationContext());
        }
        return instance;
    }

    /** setBranchRemoteInterface */
    public void s0(BranchRemoteInterface remoteInterface) {
        this.remoteInterface = remoteInterface;
    }

    /** setRequestMetadata */
    public synchronized void B0(String key, String value) {
        requestMetadata.put(key, value);
    }

    /** sessionBuilder */
    public static InitSessionBuilder p0(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    /** BranchReferralInitListener */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, f_2 error);
    }

    public static final class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;

        private InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        /** withCallback */
        public InitSessionBuilder e(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        /** init */
        public void d() {
            if (callback == null) {
                return;
            }
            Branch branch = J(activity);
            JSONObject params = new JSONObject();
            try {
                Uri link = activity.getIntent() == null ? null : activity.getIntent().getData();
                params.put("+clicked_branch_link", false);
                if (link != null) {
                    params.put("+non_branch_link", link.toString());
                }
                synchronized (branch) {
                    for (Map.Entry<String, String> entry : branch.requestMetadata.entrySet()) {
                        params.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                callback.onInitFinished(null, new f_2(e.getMessage()));
                return;
            }
            callback.onInitFinished(params, null);
        }
    }
}
