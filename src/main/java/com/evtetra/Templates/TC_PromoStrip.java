package com.evtetra.Templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 
 * Build a row holding a single promotional spot
 * 
 * 
 */

public class TC_PromoStrip implements TCI_Control {

    private Context cntx = null;

    private LinearLayout llRowLayout = null;

    // Hold the DetailData for this control - just one per control
    private DetailData pd = null;

    /**
     * This field is set in buildYourself and written later by FetchImageTask. The task uses the
     * field rather than a captured view, so each instance should build only one row.
     */
    private ImageView ivImage;

    /*
     * 
     * Holds the context parameter being passed in to be stored locally
     */
    public TC_PromoStrip(Context c) {
        cntx = c;
    }

    /*
     * Main function that builds the View that gets displayed on the screen
     */
    @Override
    public LinearLayout buildYourself(JSONObject jobjBuildInstructions, Display display) {

        // Builds one 80dp white row holding a placeholder image, a bold title, an optional
        // description and a right-hand arrow, all inside a RelativeLayout whose tag drives the
        // click. Any exception is logged. Whatever llRowLayout holds is then returned: null if the
        // failure came before it was created, otherwise a possibly partial row.
        try {

            T_JSON json = new T_JSON();
            T_Data td = json.getDataFromJSONObject(jobjBuildInstructions);

            // Only the first product in the array is used. An empty array counts as null at index
            // 0, so pd stays null and the target values come from td instead.
            if ((td.jaryProduct != null) && (!td.jaryProduct.isNull(0))) {
                pd = json.getProductData(td.jaryProduct.getJSONObject(0));
            }

            Log.d(TC_PromoStrip.class.getSimpleName(), "== buildYourself == " + td.strDisplayText);

            // The following layout holds the various rows to be displayed
            llRowLayout = new LinearLayout(cntx);

            llRowLayout.setBackgroundColor(Color.WHITE);

            LinearLayout.LayoutParams llItemParams = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, UtilityQVC.dip(80, cntx));
            llItemParams.gravity = Gravity.CENTER_VERTICAL;
            llRowLayout.setLayoutParams(llItemParams);

            // Get the display width so that it can be used to draw the arrow in
            final int iDisplayWidth = display.getWidth();

            // Create a dummy layout in case there is a need for padding on the left
            LinearLayout llSpotContainerLayout = new LinearLayout(cntx);

            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            llParams.setMargins(UtilityQVC.dip(10, cntx), 0, UtilityQVC.dip(10, cntx), 0);
            llParams.gravity = Gravity.CENTER_VERTICAL;
            llSpotContainerLayout.setLayoutParams(llParams);

            // Now add the item to this layout
            // The following layout holds the title/product
            final RelativeLayout rlSpotLayout = new RelativeLayout(cntx);

            RelativeLayout.LayoutParams rlSpotParams = new RelativeLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            rlSpotParams.setMargins(UtilityQVC.dip(15, cntx), 0, 0, 0);
            rlSpotLayout.setGravity(Gravity.CENTER_VERTICAL);
            rlSpotLayout.setLayoutParams(rlSpotParams);

            /*
             * Now we want to build a pretty arrow on the right
             */

            ImageView ivArrow = new ImageView(cntx);
            ivArrow.setImageDrawable(cntx.getResources().getDrawable(R.drawable.hm_tablecell_arrow));
            // The left padding pushes the arrow against the right edge. Example: a 480px display
            // at density 1.5 gives 480 - 30 = 450px of left padding and 15px on the right.
            ivArrow.setPadding(iDisplayWidth - UtilityQVC.dip(20, cntx),
                    UtilityQVC.dip(20, cntx), UtilityQVC.dip(10, cntx), 0);
            ivArrow.setScaleType(ScaleType.CENTER);
            rlSpotLayout.addView(ivArrow);

            // We now want to set up a tag instruction for this spot
            HashMap<String, String> hmTargetInstructions = new HashMap<String, String>();
            hmTargetInstructions.put("Action", td.strAction);

            // See if we are dealing with an actual product
            if (pd != null) {

                // "GroupItem" is "true" only when iGroupItem is -1. Comparing the two decimal
                // strings gives the same answer as comparing the ints.
                hmTargetInstructions.put("TargetKeyValue", pd.strProductNbr);

                // Group item is true if this is not an actual product
                hmTargetInstructions
                        .put("GroupItem",
                                (Integer.toString(pd.iGroupItem).equals(Integer.toString(-1)) ? "true"
                                        : "false"));
            } else {
                hmTargetInstructions.put("TargetKeyValue", td.strTargetKeyValue);
                hmTargetInstructions.put("GroupItem", "false");
            }

            hmTargetInstructions.put("Headline", td.strDisplayText);
            hmTargetInstructions.put("TargetKeyName", td.strTargetKeyName);
            hmTargetInstructions.put("TargetURL", td.strTargetURL);
            hmTargetInstructions.put("TargetType", td.strTargetType);

            // onClick reads this map back from the view's tag and casts it, so the tag must stay a
            // HashMap<String, String>.
            rlSpotLayout.setTag(hmTargetInstructions);

            /*
             * Prepare the image for this spot
             */
            ivImage = new ImageView(cntx);
            ivImage.setLayoutParams(new ViewGroup.LayoutParams(UtilityQVC.dip(50, cntx), UtilityQVC
                    .dip(50, cntx)));
            ivImage.setImageDrawable(cntx.getResources().getDrawable(R.drawable.qvc_image_placeholder));
            rlSpotLayout.addView(ivImage);

            // With an empty URL no fetch is started and the placeholder drawable stays.
            if (!"".equals(td.strDisplayImageURL)) {
                // pull down the image
                FetchImageTask fit = new FetchImageTask();
                fit.execute(td.strDisplayImageURL);
            }

            /*
             * Set up the text view for this spot
             */
            final TextView tvSpot = UtilityQVC.styledTextView(cntx, Typeface.BOLD);

            String strText = td.strDisplayText;
            // Only the exact key value "TSV!" gets the registered sign appended. The match is
            // case-sensitive and relies on strTargetKeyValue defaulting to "" rather than null.
            if (td.strTargetKeyValue.equals("TSV!")) {
                strText = strText + "\u00AE";
            }

            tvSpot.setText(strText);
            tvSpot.setTextColor(Color.BLACK);
            // A fixed id is needed so the description can be placed BELOW the title in the
            // RelativeLayout. It only has to be unique within rlSpotLayout.
            tvSpot.setId(236588);
            tvSpot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 70dp on the left clears the 50dp image, and 35dp on the right keeps the text clear
            // of the arrow.
            tvSpot.setPadding(UtilityQVC.dip(70, cntx), 0, UtilityQVC.dip(35, cntx), 0);
            rlSpotLayout.addView(tvSpot);

            /*
             * If there is a description present, we need to add a TextView for it underneath the
             * title TextView
             */
            if ((td.strDisplayDescription != null) && (td.strDisplayDescription.length() > 0)) {
                /*
                 * Build a TextView for this spot's description field
                 */
                TextView tvSpotDesc = new TextView(cntx);
                tvSpotDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvSpotDesc.setText(td.strDisplayDescription);
                // The width is the full display width less 45dp, in pixels, and ignores the row
                // and container margins.
                tvSpotDesc.setLayoutParams(new ViewGroup.LayoutParams(iDisplayWidth
                        - UtilityQVC.dip(45, cntx), LayoutParams.WRAP_CONTENT));
                tvSpotDesc.setTextColor(Color.BLACK);
                tvSpotDesc.setPadding(UtilityQVC.dip(70, cntx), 0, UtilityQVC.dip(35, cntx), 0);

                // Change the main TextView to align itself with the text view above it
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                // With a description, the title stays at the top and the description sits under
                // it. Without one, the title is centred vertically instead.
                tvSpot.setLayoutParams(rlp);

                /*
                 * Add this TextView to the source layout underneath the title
                 */
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.BELOW, tvSpot.getId());

                rlSpotLayout.addView(tvSpotDesc, lp);
            } else {
                // Set the title to vertically align in the center of the layout
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.CENTER_VERTICAL);

                tvSpot.setLayoutParams(rlp);
            }

            // Place the spot on to its container layout
            llSpotContainerLayout.addView(rlSpotLayout);

            // Set up the onTouch for the main row layout and spot layout
            // which will cover the surrounding area of the spot
            UtilityQVC.setViewOnTouchEvent(llRowLayout, rlSpotLayout);

            // Set up the onClick for the rlSpotLayout
            // This will follow detail instructions Tag
            rlSpotLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    try {
                        TargetHandler thTargetHandler = new TargetHandler();
                        thTargetHandler.followTargetInstructions(cntx,
                                (HashMap<String, String>) v.getTag());
                    } catch (Exception ex) {
                        Log.e(TC_PromoStrip.class.getSimpleName(),
                                "== rlSpotLayout.setOnClickListener ==  " + ex.toString());
                    }
                }
            });

            // Place the container layout on the main row layout
            llRowLayout.addView(llSpotContainerLayout);

        }

        catch (Exception ex) {
            Log.e(TC_PromoStrip.class.getSimpleName(),
                    "== buildYourself ==    " + ex.toString());
        }

        return llRowLayout;
    }

    /**
     * Load the image on a background thread
     */
    private class FetchImageTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Expects exactly one URL; any other count yields a null bitmap.
         */
        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap result = null;
            if (urls.length == 1) {
                String strDisplayImageURL = urls[0];
                result = ImageCache.getImageForUrl(cntx, strDisplayImageURL, false);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread, so views can be touched here. The cell background is added
            // behind the image only for the US market, and only once a fetch completes.
            if (GlobalCommon.isCurrentMarket("US")) {
                ivImage.setBackgroundDrawable(cntx.getResources().getDrawable(
                        R.drawable.hm_tablecellbg));
            }
            if (result != null) {
                ivImage.setImageBitmap(result);
            }
        }
    }
}
