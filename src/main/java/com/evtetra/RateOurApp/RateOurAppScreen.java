/*
 * Shows the rate-our-app screen. It reads the store list already loaded into the shared
 * RateOurAppData, picks a market name for the first store that applies, and shows the rate button
 * and footer only when a name was found. Tapping the button records the installed version code in
 * the same preferences file the prompt dialog reads, then opens the store through
 * RateOurAppUtils.launchAppStore.
 */
package com.evtetra.RateOurApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.util.HashMap;
import java.util.List;

public class RateOurAppScreen extends QVCActivity {

    /**
     * This is the same shared object that RateOurAppUtils fills, so the list is present only after
     * a download has completed.
     */
    private RateOurAppData rateOurAppData = GlobalCommon.rateOurAppData;
    private String marketName = null;

    @Override
    protected void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);

        HashMap<String, String> hmParams = new HashMap<String, String>();
        hmParams.put("pi", "MORE: RATEAPP");
        CoreMetrics.talkToCoreMetrics(3, hmParams);

        setContentView(R.layout.rate_our_app_screen);

        // add supportactionbar
        getSupportActionBar().show();
        getSupportActionBar().setTitle(R.string.more_menu_title);

        // The tests run in the same order as launchAppStore, so a market name is shown only for
        // the store that the button will open.
        List<RateOurAppData.UpdateStoreSettings> lSettings = rateOurAppData.getUpdateStoreSettings();
        if (lSettings != null) {
            for (RateOurAppData.UpdateStoreSettings settings : lSettings) {
                // A null entry ends the search, and entries after it are never checked.
                if (settings == null) {
                    break;
                }

                String packageName = settings.getpackageInstaller();
                if (packageName != null && UtilityQVC.isPackageExisted(packageName, this)) {
                    // An installed store whose name matches neither substring stops the search
                    // with marketName still null, which hides the button.
                    if (settings.getStoreName().contains("amazon")) {
                        marketName = getString(R.string.amazon_market_name);
                    } else if (settings.getStoreName().contains("google")){
                        marketName = getString(R.string.google_play_name);
                    }
                    break;
                }

                // This fallback applies only when the store's installer package is absent; for
                // example, if the list is [amazon not installed, default], the result is the
                // Google Play name.
                if (settings.getStoreName().equals("default")){
                    marketName = getString(R.string.google_play_name);
                    break;
                }
            }
        }

        Button rateButton = (Button) findViewById(R.id.rate_our_app_screen_button);
        TextView footerMsg = (TextView) findViewById(R.id.rate_our_app_screen_footer_message);

        // A null or empty name hides both views, so the user gets no way to rate.
        if (marketName != null && !"".equals(marketName)) {
            rateButton.setVisibility(View.VISIBLE);
            footerMsg.setVisibility(View.VISIBLE);
            // The footer string resource is a format that takes the market name as its single
            // argument.
            String msg = String.format(getString(R.string.rate_our_app_screen_footer_message), marketName);
            footerMsg.setText(msg);

            rateButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    HashMap<String, String> hmParams = new HashMap<String, String>();
                    hmParams.put("pi", "MORE: RATECONFIRM");
                    CoreMetrics.talkToCoreMetrics(3, hmParams);

                    try {

                        // These are the same file and key names that the prompt dialog reads, so
                        // storing the version code here stops the dialog until the app's version
                        // code rises.
                        SharedPreferences sharedPref = getSharedPreferences("Rate Our App Preferences",
                                Context.MODE_PRIVATE);

                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt("version code", pInfo.versionCode);

                        editor.commit();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Runs even when the version lookup fails, so the store still opens without
                    // the code being recorded.
                    RateOurAppUtils.launchAppStore(RateOurAppScreen.this);
                }
            });
        }else{
            rateButton.setVisibility(View.GONE);
            footerMsg.setVisibility(View.GONE);
        }
    }
}
