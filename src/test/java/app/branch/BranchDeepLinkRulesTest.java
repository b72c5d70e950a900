/*
 * The parser test feeds a JSON answer with two competing path keys and a mistyped click flag, and
 * checks which fields survive. The cache test starts from empty SharedPreferences, lets a
 * Robolectric activity host the Branch instance, and checks that the answer read through
 * CachedDeepLinkSource ends up in storage.
 */
package app.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import app.deeplink.BranchRx;
import app.deeplink.CachedDeepLinkSource;

import com.evtetra.common.sharedprefs.SharedPreferencesProvider;

import io.branch.referral.Branch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the deferred deep link rests on: how Branch's answer is read, and when it is asked. */
@RunWith(RobolectricTestRunner.class)
public class BranchDeepLinkRulesTest {

    @Test
    public void theAndroidPathWinsAndAWrongTypeKeepsWhatWasReadBeforeIt() throws Exception {
        // Both path keys are set to show that the Android-specific one wins; the click flag is a
        // string rather than a boolean.
        JSONObject answer = new JSONObject()
                .put("$android_deeplink_path", "proddetail?ProductNbr=A1")
                .put("$deeplink_path", "home")
                .put("+clicked_branch_link", "maybe")
                .put("~referring_link", "https://link.example/x");

        BranchDeepLinkModel model = new BranchDeepLinkParser().convert(answer);

        assertEquals("proddetail?ProductNbr=A1", model.getDeepLinkPath());
        // With the click flag mistyped, the flag reads false and the referring link stays null
        // even though the answer set it, while the path and the exists flag are kept.
        assertFalse(model.getClickedBranchDeepLink());
        assertNull(model.getReferringLink());
        assertTrue(model.getExists());
    }

    @Test
    public void withNothingStoredBranchIsAskedAndItsAnswerIsKept() {
        BranchDeepLinkStorage storage = new BranchDeepLinkStorage(new SharedPreferencesProvider(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));
        // Storage starts empty, so the source has to ask Branch.
        assertFalse(storage.get().getExists());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // blockingGet waits on the test thread for the single answer.
        BranchDeepLinkModel model = new CachedDeepLinkSource(new BranchRx(Branch.getAutoInstance(activity)),
                new BranchDeepLinkParser(), storage).observeDeepLink(activity).blockingGet();

        assertFalse(model.getClickedBranchDeepLink());
        // The answer has now been saved to storage.
        assertTrue(storage.get().getExists());
    }
}
