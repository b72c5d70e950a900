/*
 * Builds a 70 px tall promo row from one JSON control: a bold headline, with the registered sign
 * appended for one key, a description, an arrow at the right, and an image that is fetched in the
 * background and added when it arrives. The row's RelativeLayout is tagged with a
 * target-instruction map, which its click listener hands to TargetHandler. All sizes are raw pixel
 * values, so the row does not scale with screen density.
 */
package com.evtetra.Templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.UtilityQVC;

import java.util.HashMap;

import org.json.JSONObject;

public class TC_Promo
    implements TCI_Control {
  Context cntx = null;
  LinearLayout llPromoLayout = null;
  /**
   * Product from the first array entry; it stays null if the array is missing, empty or starts
   * with null.
   */
  DetailData pd = null;


  // Constructor.
  public TC_Promo(Context context) {
    this.cntx = context;
  }

  // ************** Public overrides from TCI_Control *********************
  public LinearLayout buildYourself(JSONObject jobjBuildInstructions, Display display) {
    try {
      com.evtetra.support.Log.d(TC_Promo.class.getSimpleName(), "== buildYourself == ");
      
      T_JSON tj = new T_JSON();
      T_Data td = tj.getDataFromJSONObject(jobjBuildInstructions);
      
      if (td.jaryProduct != null && !td.jaryProduct.isNull(0)) {
        pd = tj.getProductData(td.jaryProduct.getJSONObject(0));
      }
      

      // llPromoLayout setup
      llPromoLayout = new LinearLayout(this.cntx);
      LinearLayout.LayoutParams llPromoParams = new LinearLayout.LayoutParams(-1, 70);
      llPromoParams.setMargins(10, 0, 0, 0);
      llPromoLayout.setLayoutParams(llPromoParams);
      llPromoLayout.setOrientation(LinearLayout.VERTICAL);

      int iDisplayWidth = display.getWidth();

      // llPromoContainerLayout setup
      LinearLayout llPromoContainerLayout = new LinearLayout(this.cntx);
      LinearLayout.LayoutParams llPromoContainerParams = new LinearLayout.LayoutParams(-1, -1);
      llPromoContainerParams.setMargins(0, 10, 0, 0); // 10 px top margin
      llPromoContainerLayout.setLayoutParams(llPromoContainerParams);

      // rlPromoLayout setup
      RelativeLayout rlPromoLayout = new RelativeLayout(this.cntx);
      RelativeLayout.LayoutParams rlPromoParams = new RelativeLayout.LayoutParams(-1, 70);
      rlPromoParams.setMargins(0, 0, 0, 0);
      rlPromoLayout.setLayoutParams(rlPromoParams);

      ImageView ivArrow = new ImageView(this.cntx);
      ivArrow.setImageDrawable(this.cntx.getResources().getDrawable(R.drawable.hm_tablecell_arrow));
      // A left padding of screen width minus 35 px puts the arrow at the right edge; on a 480 px
      // screen that is 445 px.
      ivArrow.setPadding(iDisplayWidth - (35), 15, 00, 0);
      ivArrow.setScaleType(ScaleType.CENTER);
      rlPromoLayout.addView(ivArrow);

      // Unlike TC_ProductStrip, this map carries no ID or ProductNbr entry.
      HashMap<String, String> hmTargetInstructions = new HashMap<String, String>();
      hmTargetInstructions.put("Action", 			    td.strAction);
      if(pd != null){
        hmTargetInstructions.put("TargetKeyValue",    pd.strProductNbr);
        // GroupItem is "true" only when iGroupItem is -1; any other value gives "false".
        hmTargetInstructions.put("GroupItem",         Integer.toString(pd.iGroupItem).equals(Integer.toString(-1)) ? "true" : "false");
      } else {
        hmTargetInstructions.put("TargetKeyValue",    td.strTargetKeyValue);
        hmTargetInstructions.put("GroupItem",         "false");
      }
      hmTargetInstructions.put("Headline", 			    td.strDisplayText);
      hmTargetInstructions.put("TargetKeyName", 		td.strTargetKeyName);
      hmTargetInstructions.put("TargetURL", 			  td.strTargetURL);
      hmTargetInstructions.put("TargetType",        td.strTargetType);
      // The click listener reads this tag back from the clicked view.
      rlPromoLayout.setTag(hmTargetInstructions);

      ImageView ivImage = new ImageView(this.cntx);
      ivImage.setLayoutParams(new ViewGroup.LayoutParams(60, 52));
      ivImage.setPadding(00, 0, 0, 0);
      if(GlobalCommon.isCurrentMarket("US")){
        ivImage.setBackgroundDrawable(this.cntx.getResources().getDrawable(R.drawable.hm_tablecellbg));
      }
      // Launch background fetching of image
      if(!"".equals(td.strDisplayImageURL)) {
    	  // The task is given the RelativeLayout because it creates and adds its own image view
    	  // when the download is done.
    	  FetchImageTask fit = new FetchImageTask(rlPromoLayout);
    	  fit.execute(td.strDisplayImageURL);
      }
      TextView tvPromo = UtilityQVC.styledTextView(this.cntx, Typeface.BOLD);
      String strText = td.strDisplayText;
      // Only a key value of exactly "TSV!" appends the registered sign to the headline.
      if(td.strTargetKeyValue.equals("TSV!")){
        strText += "\u00AE";
      }
      tvPromo.setText(strText);
      tvPromo.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
      tvPromo.setTextColor(Color.BLACK);
      tvPromo.setTextSize(2, 14); // 14 sp font
      // The 75 px left padding leaves space for the 60 px wide image.
      tvPromo.setPadding(75, 0, 0, 0);
      rlPromoLayout.addView(tvPromo);

      // Promo Description setup
      TextView tvPromoDesc = new TextView(this.cntx);
      tvPromoDesc.setTextSize(2, 14); // 14 sp font
      tvPromoDesc.setText(td.strDisplayDescription);
      tvPromoDesc.setLayoutParams(new ViewGroup.LayoutParams(iDisplayWidth - 75, -2));
      tvPromoDesc.setTextColor(Color.BLACK);
      // No RelativeLayout rule positions the headline or the description, so this 15 px top
      // padding is what places the description under the headline.
      tvPromoDesc.setPadding(75, 15, 0, 0);
      rlPromoLayout.addView(tvPromoDesc);

      // Add this view to the overall layout
      llPromoContainerLayout.addView(rlPromoLayout);
      
      rlPromoLayout.setOnClickListener(new OnClickListener() {
        public void onClick(View v) {
          try {
            TargetHandler thTargetHandler = new TargetHandler();
            thTargetHandler.followTargetInstructions(cntx, (HashMap<String, String>) v.getTag());
          }
          catch (Exception e) {
            com.evtetra.support.Log.e(TC_Promo.class.getSimpleName(), "== rlPromoLayout.setOnClickListener ==   " + e.toString());
          }
        }
      });

      // add container layout to the overall layout
      llPromoLayout.addView(llPromoContainerLayout);
    }
    catch (Exception e) {
    	com.evtetra.support.Log.e(TC_Promo.class.getSimpleName(), "== buildYourself ==    " + e.toString());
    }
    
    // On failure the row built so far is returned; if the failure comes before the row layout is
    // created, the result is null on a fresh instance.
    return this.llPromoLayout;
  }

  
  private class FetchImageTask
      extends AsyncTask<String, Void, Bitmap> {
	/**
	 * RelativeLayout that receives the image view once the download finishes.
	 */
	private RelativeLayout parent;
	
	private FetchImageTask(RelativeLayout parent) {
		this.parent = parent;
	}
	
    @Override
    protected Bitmap doInBackground(String... strings) {
      Bitmap result = null;
      // Only a single URL is loaded; any other argument count gives a null bitmap.
      if (strings.length == 1) {
        String strDisplayImageURL = strings[0];
        result = ImageCache.getImageForUrl(cntx, strDisplayImageURL, false);
      }
      return result;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
    	// A new image view is created and added last, with no layout rule, so it sits at the
    	// top-left corner and is drawn over the text and arrow; a null bitmap still adds the view,
    	// showing only its background.
    	ImageView ivImage = new ImageView(cntx);
        ivImage.setLayoutParams(new ViewGroup.LayoutParams(60, 52));
        ivImage.setPadding(00, 0, 0, 0);
        ivImage.setBackgroundDrawable(cntx.getResources().getDrawable(R.drawable.hm_tablecellbg));
        ivImage.setImageBitmap(bitmap);
        parent.addView(ivImage);
    }
  }

}
