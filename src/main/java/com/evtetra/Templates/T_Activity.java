package com.evtetra.Templates;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 
 * This activity will display screens formatted according to the JSON Template descriptions provided
 * in the services - requires an Intent be launched - the parameter that the Intent passes in that
 * will cause the activity to load is the "TargetURL" for the template - from that URL, this activity
 * should request the remote data, parse the JSON response, and build the correct screen with the
 * items and actions specified in the JSON
 */

public class T_Activity extends QVCActivity {

    private Context cntx = null;
    private String strHeadline = "";
    private String strTargetKeyName = "";
    private String strTargetKeyValue = "";
    private String strTargetURL = "";
    // Layout handed back once the panel has been assembled
    private LinearLayout llResult = null;
    private Display display = null;
    private String strTAG = "";
    private Handler mHandler = new Handler();

    /**
     * Any returning activity result, such as from the search screen, hides the spinner regardless
     * of request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        hideProgress();
    }

    /**
     * "EEEE" gives the full weekday name in the default locale, e.g. "Monday" in English.
     */
    private String getDayOfWeek() {
        Date date = new Date();
        String strDateFormat = "EEEE";

        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);

        return sdf.format(date);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        try {
            Log.d(getLocalClassName(), "== onCreate ==");

            cntx = T_Activity.this;

            // Clear any previously assembled layout
            llResult = null;

            GlobalCommon.bForceRefreshOfPage = true;

            GlobalCommon.iTopParent = 39;

            GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;

            // Set the view for this screen
            setContentView(R.layout.templatecontent);

            // Show the progress spinner
            // (this is the throbber showing the download activity
            // and will be hidden when the download operation completes in the post-processing code)
            showProgress();

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();

            // Pull out the extras in the Intent that has been passed in
            Intent productIntent = getIntent();
            Bundle extras = productIntent.getExtras();

            if ((extras != null) && (extras.containsKey("TargetURL"))) {
                strTargetURL = extras.getString("TargetURL");
            }

            // The categories title is set first, and a "Headline" extra, if present, replaces it.
            if (strTargetURL.equals(GlobalCommon.getAppSetting("url-categories"))) {
                this.getSupportActionBar().setTitle("Categories");
            }

            if ((extras != null) && (extras.containsKey("Headline"))) {
                strHeadline = extras.getString("Headline");
                this.getSupportActionBar().setTitle(strHeadline);
            }

            HashMap<String, String> hmParams = new HashMap<String, String>();
            // Build the page identifier used for tracking
            strTAG += "TEMPLATE";
            // Tracking id rules: "TEMPLATE" when there is no key name, or "TEMPLATE - <value>".
            // When the value is empty it becomes "TEMPLATE - <key name>". A value of "LTS"
            // replaces the whole id with "LTS&<weekday>", e.g. "LTS&Monday".
            if ((extras != null) && (extras.containsKey("TargetKeyName"))) {
                strTargetKeyName = extras.getString("TargetKeyName");

                if (extras.containsKey("TargetKeyValue")) {
                    strTargetKeyValue = extras.getString("TargetKeyValue");

                    // The value is trimmed before comparing, so " LTS " still matches.
                    strTargetKeyValue = strTargetKeyValue.trim();
                    if (strTargetKeyValue.equals("LTS")) {
                        strTAG = strTargetKeyValue + "&" + getDayOfWeek();
                    }
                    // Only put the key value in if it is not empty
                    else if (!strTargetKeyValue.equals("")) {
                        strTAG += " - " + strTargetKeyValue;
                    }
                    else
                    {
                    	strTAG += " - " + strTargetKeyName;
                    }
                }
            }

            hmParams.put("pi", strTAG);
            CoreMetrics.talkToCoreMetrics(3, hmParams);

            // Assemble the panel after a short delay
            mHandler.postDelayed(new Runnable() {
                // Runs on the main thread 100 ms after onCreate returns, once the content view and
                // spinner are in place. JSON errors are only logged; the spinner is then hidden by
                // onPause or postAssemblePanel.
                @Override
                public void run() {
                    T_PageBuilder ta = new T_PageBuilder(cntx);
                    try {
                        ta.AssemblePanel(display, strTargetURL);
                    } catch (JSONException e) {
                        Log.e(getLocalClassName(), "== AssemblePanel ==", e);
                    }
                }
            }, 100L);

        } catch (Exception e) {
            Log.e(getLocalClassName(), "== onCreate ==", e);
        }

    }

    /*
     * This will override the onPause of the activity and in this case - hide the progress bar when
     * it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Hide the progress bar if still running
        Log.d(getLocalClassName(), "Finishing:  " + isFinishing());
        hideProgress();
    }

    /*
     * Responds to the post processing of the assembling of the panel for this activity
     */
    public void postAssemblePanel(LinearLayout result) {
        final String TAG = "== postAssemblePanel ==";

        try {
            Log.d(getLocalClassName(), TAG);

            llResult = result;

            if (llResult != null) {

                LinearLayout llScreenLayout = (LinearLayout) findViewById(R.id.llScreenLayout);

                // A ListView scrolls by itself, so a result containing one is added directly;
                // anything else is wrapped in a ScrollView. Only one of the two is added per call.
                if (listViewAmongDescendants(llResult)) {
                    // Add the layout to the result
                    llScreenLayout.addView(llResult);
                } else {
                    // Add a scroll view for this content and add this content
                    ScrollView svScrollViewTemplate = new ScrollView(cntx);
                    svScrollViewTemplate.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
                    svScrollViewTemplate.addView(llResult);
                    llScreenLayout.addView(svScrollViewTemplate);
                }
            } else {
                Log.e(getLocalClassName(), TAG + " Assembled panel result is null");
            }

            // Hide the progress spinner
            hideProgress();

            // The slide-in animation is skipped only for the categories URL.
            if (!strTargetURL.equals(GlobalCommon.getAppSetting("url-categories"))) {

                LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);

                Animation slideInFromLeft = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);

                llContainer.startAnimation(slideInFromLeft);
            }

        } catch (Exception e) {
            Log.e(getLocalClassName(), TAG, e);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bBackButtonPressed = false;

        // Only ACTION_DOWN is handled. Back finishes the activity and consumes the event; every
        // other key returns false so normal dispatch continues.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    finish();
                    bBackButtonPressed = true;
                }
                    break;
                default:
                    bBackButtonPressed = false;
                    break;
            }
        }

        return bBackButtonPressed;
    }

    /**
     * A depth-first search that stops at the first ListView found. The root itself is not tested.
     */
    private boolean listViewAmongDescendants(ViewGroup viewGroup) {
        boolean result = false;
        int childcount = viewGroup.getChildCount();
        for (int i = 0; i < childcount; i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ListView) {
                result = true;
                break;
            } else if (v instanceof ViewGroup) {
                if (listViewAmongDescendants((ViewGroup) v)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
