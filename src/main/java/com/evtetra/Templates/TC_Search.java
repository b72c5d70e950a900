/*
 * Builds a search bar row by inflating a layout, and makes a tap on it open the product search
 * screen. The context given to the constructor must be an Activity, since both the inflation and
 * the launch cast it to one. If inflating or casting throws, the exception is logged and
 * buildYourself returns null.
 */
package com.evtetra.Templates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.evtetra.ProductSearch.ProductSearchManager;
import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;

import org.json.JSONObject;

public class TC_Search implements TCI_Control {
    private Context cntx = null;
    private RelativeLayout rlSearchLayout = null;

    /*
     * 
     * Holds the context parameter being passed in to be stored locally
     */
    public TC_Search(Context c) {
        cntx = c;
    }

    /*
     * Main function that builds the View that gets displayed on the screen
     */
    @Override
    public RelativeLayout buildYourself(JSONObject jobjBuildInstructions, Display display) {

        try {

            // Inflated with no parent, so the caller has to attach the returned layout to its own
            // container.
            rlSearchLayout = (RelativeLayout) ((Activity) cntx).getLayoutInflater().inflate(
                    R.layout.template_searchbar, null);

            rlSearchLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {

                        // Overwrites shared static navigation fields with their home values before
                        // the search screen is started.
                        GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_HOME;
                        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;

                        Intent iSearch = new Intent(cntx, ProductSearchManager.class);
                        // ACTION_SEARCH is set on an explicit intent; request code 1 is returned
                        // to the calling activity's onActivityResult.
                        iSearch.setAction(Intent.ACTION_SEARCH);

                        ((Activity) cntx).startActivityForResult(iSearch, 1);
                    } catch (Exception ex) {

                        Log.e(TC_Search.class.getSimpleName(),
                                "== etSearch.setOnClickListener == " + ex.toString(), ex);
                    }

                }
            });

        } catch (Exception ex) {
            Log.e(TC_Search.class.getSimpleName(),
                    "== buildYourself ==    " + ex.toString(), ex);
        }

        // Null when inflation fails, because the field starts null and is set only on success.
        return rlSearchLayout;
    }
}
