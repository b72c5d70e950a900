package urlmapping;

import app.branch.BranchDeepLinkModel;

import com.evtetra.common.helpers.ReferenceCheckerHelper;

/**
 * Turns a Branch deep link into the link the app opens: its deep-link path under the app's own
 * scheme, else its canonical web address, else an empty link.
 */
public class UrlMapper {

    private static final String APP_SCHEME = "qvcapp://";

    public String map(BranchDeepLinkModel model) {
        if (ReferenceCheckerHelper.isNotEmpty(model.getDeepLinkPath())) {
            return APP_SCHEME + model.getDeepLinkPath();
        }
        return ReferenceCheckerHelper.emptyIfNull(model.getCanonicalUrl());
    }
}
