/*
 * Builds one fixed-height, clickable product row from a JSON control description. The row holds a
 * placeholder thumbnail at the left, a bold headline, a description below it and an arrow at the
 * right, all inside a RelativeLayout. That layout's tag holds the target-instruction map, which
 * the click handler passes to TargetHandler. For an "ONAIR" target the row is returned first, and
 * a background task then calls getOnAirProductOverrides; the map it fills replaces the tag and
 * supplies the description and image. Images load through FetchImageTask, which writes into the
 * ivImage field, so that field must be set before any fetch starts.
 */
package com.evtetra.Templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.ProductDetail.ProductDetailJSON;
import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.UtilityQVC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds a linear layout with a product description view strip of a
 * fixed height with an image placed at the left.
 */
public class TC_ProductStrip
    implements TCI_Control {

  private Context            cntx;
  private LinearLayout       llRowLayout;
  /**
   * Product parsed from the first entry of the control's product array, later replaced by the
   * downloaded on-air product; stays null when that array is missing or its first entry is null.
   */
  private DetailData         pd;
  /**
   * Map set as the row's tag; on the on-air path it stays at its old value, null on a fresh
   * instance, until the background download succeeds.
   */
  private HashMap<String, String> hmTargetInstructions;
  private String             description;
  private String             imagePath;
  /**
   * Thumbnail view that every FetchImageTask of this instance updates; it is reassigned on each
   * buildYourself call.
   */
  private ImageView          ivImage;
  /**
   * Filled on the background thread by getOnAirProductOverrides and read on the UI thread in
   * onPostExecute; it is never cleared, so entries from an earlier download stay in it.
   */
  final Map<String, String> groupProductOverrides = new HashMap<String, String>();

  /**
   * Standard TCI_Control constructor.
   * 
   * @param context Parent context
   */
  public TC_ProductStrip(Context context) {
    this.cntx = null;
    this.llRowLayout = null;
    this.pd = null;
    this.hmTargetInstructions = null;
    
    this.cntx = context;
  }

  // ************** Public overrides from TCI_Control *********************
  /**
   * Instantiates a LinearLayout then builds and attaches the
   * controls appropriate to the population represented by a
   * JSONObject.
   * 
   * @param jobjBuildInstructions JSONObject for a single product
   * @return Populated layout
   **/
  public LinearLayout buildYourself(JSONObject jobjBuildInstructions, Display display) {
    try {
      T_JSON tj = new T_JSON();
      T_Data td = tj.getDataFromJSONObject(jobjBuildInstructions);
      
      // For an out-of-range index org.json's isNull returns true, so an empty product array also
      // leaves pd untouched instead of throwing.
      if (td.jaryProduct != null && !td.jaryProduct.isNull(0)) {
        pd = tj.getProductData(td.jaryProduct.getJSONObject(0));
      }
      com.evtetra.support.Log.d(this.getClass().getSimpleName(), "== buildYourself == " + td.strDisplayText);
      llRowLayout = new LinearLayout(cntx);
      llRowLayout.setBackgroundColor(Color.WHITE);
      // Fixed row height of 80 dip; the headline and description have to fit inside it.
      LinearLayout.LayoutParams llItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, UtilityQVC.dip(80, cntx));
      llItemParams.gravity = Gravity.CENTER_VERTICAL;
      llRowLayout.setLayoutParams(llItemParams);

      // Display.getWidth is the whole screen width in pixels, not the parent's width; it places
      // the arrow and sizes the description below.
      int iDisplayWidth = display.getWidth();

      // Container for all controls on the view
      LinearLayout llSpotContainerLayout = new LinearLayout(cntx);
      LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT);
      llParams.setMargins(UtilityQVC.dip(10, cntx), 0, UtilityQVC.dip(10, cntx), 0); // 10 dip left and
                                                                            // right margin
      llParams.gravity = Gravity.CENTER_VERTICAL;
      llSpotContainerLayout.setLayoutParams(llParams);

      RelativeLayout rlSpotLayout = new RelativeLayout(cntx);
      RelativeLayout.LayoutParams rlSpotParams = new RelativeLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT);
      rlSpotParams.setMargins(UtilityQVC.dip(15, cntx), 0, 0, 0); // 15 dip left margin
      rlSpotLayout.setGravity(Gravity.CENTER_VERTICAL);
      rlSpotLayout.setLayoutParams(rlSpotParams);

      // Arrow to indicate clickable list item
      ImageView ivArrow = new ImageView(cntx);
      ivArrow.setImageDrawable(cntx.getResources().getDrawable(R.drawable.hm_tablecell_arrow));
      // The left padding pushes the arrow to the right edge: on a 480 px screen where
      // UtilityQVC.dip(20, cntx) returns 30, the padding is 450 px.
      ivArrow.setPadding(iDisplayWidth - UtilityQVC.dip(20, cntx), UtilityQVC.dip(20, cntx), UtilityQVC.dip(10, cntx), 0);
      ivArrow.setScaleType(ScaleType.CENTER);
      rlSpotLayout.addView(ivArrow);
      // Product headline
      TextView tvSpot = UtilityQVC.styledTextView(cntx, Typeface.BOLD);
      tvSpot.setTextSize(2, 14); // 14 sp font
      // The 70 dip left padding keeps the text clear of the 50 dip thumbnail, and the 35 dip right
      // padding leaves room for the arrow.
      tvSpot.setPadding(UtilityQVC.dip(70, cntx), 0, UtilityQVC.dip(35, cntx), 0);
      tvSpot.setLayoutParams(new ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));
      tvSpot.setId(236587); // set id to a fixed number for descriptive relativelayout rule

     // Product description
      TextView tvSpotDesc = new TextView(cntx);
      tvSpotDesc.setTextSize(2, 14); // 14 sp font
      // The width is the screen width minus 45 dip, so the description wraps before it reaches the
      // arrow column.
      tvSpotDesc.setLayoutParams(new ViewGroup.LayoutParams(iDisplayWidth - UtilityQVC.dip(45, cntx),
          ViewGroup.LayoutParams.WRAP_CONTENT));
      tvSpotDesc.setTextColor(Color.BLACK);
      tvSpotDesc.setPadding(UtilityQVC.dip(70, cntx), 0, UtilityQVC.dip(35, cntx), 0);

      // Placeholder image
      ivImage = new ImageView(cntx);
      ivImage.setLayoutParams(new ViewGroup.LayoutParams(UtilityQVC.dip(50, cntx), UtilityQVC.dip(50, cntx)));
      ivImage.setImageDrawable(cntx.getResources().getDrawable(R.drawable.qvc_image_placeholder));
      rlSpotLayout.addView(ivImage);
      
      
      // follow target instructions
      if (td.strTargetKeyValue.equals("ONAIR")) {
    	com.evtetra.support.Log.d(this.getClass().getSimpleName(), "== ONAIR buildYourself ==");
        // This downloads the on-air product in the background and replaces pd. The row is
        // returned at once and filled in when the download finishes.
        final RelativeLayout rlOnAirLayout = rlSpotLayout;
        final TextView tvOnAirDesc = tvSpotDesc;
        new AsyncTask<Void, Void, Void>() {
          @Override
          protected Void doInBackground(Void... params) {
            try {
              getOnAirProductOverrides();
            } catch (Exception e) {
              com.evtetra.support.Log.e(TC_ProductStrip.class.getSimpleName(), "== getOnAirProductOverrides ==    " + e.toString());
            }
            return null;
          }

          @Override
          protected void onPostExecute(Void unused) {
            // If no overrides were gathered, the row keeps no on-air target, image or description.
            if (groupProductOverrides!=null && groupProductOverrides.size()>0) {
              // The cast holds because the field is created as a HashMap. The same map object
              // becomes the tag, so later writes to groupProductOverrides also show in the tag.
              hmTargetInstructions = (HashMap<String, String>) groupProductOverrides;
              imagePath =      hmTargetInstructions.get("ImagePath");
              description =      hmTargetInstructions.get("Description");
              // This replaces the tag that buildYourself set, which on this path was whatever
              // hmTargetInstructions held at the time; the click listener reads the tag at click
              // time, so it follows this map.
              rlOnAirLayout.setTag(hmTargetInstructions);
              tvOnAirDesc.setText(description);
              if (imagePath != null) {
                // The UK path rewrite is repeated here because the synchronous fetch check in
                // buildYourself ran before this imagePath was known.
                if (GlobalCommon.isCurrentMarket("UK")) {
                  imagePath = imagePath.replace("/uk/", "/u2/");
                }
                new FetchImageTask().execute(imagePath);
              }
            } else {
              com.evtetra.support.Log.d(TC_ProductStrip.class.getSimpleName(), "Failed to get the ON AIR DETAILS!!!!! ");
            }
          }
        }.execute();
      } else {
        hmTargetInstructions = new HashMap<String, String>();
        hmTargetInstructions.put("Action", 			    td.strAction);
        if(pd != null){
          hmTargetInstructions.put("TargetKeyValue",    pd.strProductNbr);
          // GroupItem is "true" only when iGroupItem is -1: -1 gives "-1".equals("-1") and so
          // "true", while 0 or 5 give "false".
          hmTargetInstructions.put("GroupItem",         Integer.toString(pd.iGroupItem).equals(Integer.toString(-1)) ? "true" : "false");
        } else {
          // Without a parsed product, the control's own key value becomes the target.
          hmTargetInstructions.put("TargetKeyValue",    td.strTargetKeyValue);
          hmTargetInstructions.put("GroupItem",         "false");
        }
        hmTargetInstructions.put("Headline", 			    td.strDisplayText);
        hmTargetInstructions.put("TargetKeyName", 		td.strTargetKeyName);
        hmTargetInstructions.put("TargetURL", 			  td.strTargetURL);
        hmTargetInstructions.put("TargetType",        td.strTargetType);
        hmTargetInstructions.put("ID",         		    td.strId);
        // ProductNbr is added only for a non-empty product number, so the map may lack that key.
        if(pd != null && !pd.strProductNbr.equals("")){
          hmTargetInstructions.put("ProductNbr", 		    pd.strProductNbr);
        }
        // In this branch imagePath always comes from the control, never from the product data.
        imagePath =      td.strDisplayImageURL;
        if (GlobalCommon.isCurrentMarket("UK")) {
        	
        	// The product's short description is used only in the UK market and only when the key
        	// upper-cases to ONAIR, such as "onair"; an exact "ONAIR" never reaches this branch.
        	if (pd != null && td.strTargetKeyValue.toUpperCase().equals("ONAIR")) {
            // Replaces the entity prefixes "&amp" and "&quot" with the characters they stand for.
            description = pd.strShortDesc.replace("&amp", "&").replace("&quot", "\"");
          } else {
            description = td.strDisplayDescription.replace("&amp", "&").replace("&quot", "\"");;
          }
        } else if (GlobalCommon.isCurrentMarket("US")) {
          description = td.strDisplayDescription.replace("&amp", "&").replace("&quot", "\"");;
        }
      }
      // On the on-air path this still runs at once, before the download, with the map from any
      // earlier build or with null.
      rlSpotLayout.setTag(hmTargetInstructions);
      
      // On a fresh instance on the on-air path, imagePath is still null here, so no fetch starts
      // until the download finishes.
      if (imagePath != null) {
        if (GlobalCommon.isCurrentMarket("UK")) {
          imagePath = imagePath.replace("/uk/", "/u2/");
        }
        FetchImageTask fit = new FetchImageTask();
        fit.execute(imagePath);
      }
      // The headline comes from the control; the on-air task does not change it after the
      // download.
      tvSpot.setText(td.strDisplayText);
      tvSpotDesc.setText(description);
      
      if (GlobalCommon.isCurrentMarket("UK")) {
    	  tvSpot.setTextColor(cntx.getResources().getColor(R.color.orange));
      } else if (GlobalCommon.isCurrentMarket("US")) {
    	  tvSpot.setTextColor(Color.BLACK);
      }
      // The headline must be a child of this same RelativeLayout so that the BELOW rule for the
      // description can resolve its id.
      rlSpotLayout.addView(tvSpot);
      
      // Place description below headline
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
      lp.addRule(RelativeLayout.BELOW, tvSpot.getId()); // Use temporarily assigned id for relative below
                                                        // rule
      rlSpotLayout.addView(tvSpotDesc, lp);

      // Add this view to the overall layout
      llSpotContainerLayout.addView(rlSpotLayout);

      UtilityQVC.setViewOnTouchEvent(llRowLayout, rlSpotLayout);

      // The handler reads the tag when the row is clicked, not when it is built, so a map placed
      // later by the on-air task is the one that is followed.
      rlSpotLayout.setOnClickListener(new OnClickListener() {
        public void onClick(View v) {
          try {
            TargetHandler thTargetHandler = new TargetHandler();
            thTargetHandler.followTargetInstructions(cntx, (HashMap<String, String>)v.getTag());
          }
          catch (Exception e) {
            com.evtetra.support.Log.e(TC_ProductStrip.class.getSimpleName(), "== rlSpotLayout.setOnClickListener ==   " + e.toString());
          }
        }
      });

      llRowLayout.addView(llSpotContainerLayout);
    }
    catch (Exception e) {
      com.evtetra.support.Log.e(TC_ProductStrip.class.getSimpleName(), "== buildYourself ==    " + e.toString());
    }
    return llRowLayout;
  }



  /**
   *   Helper method to build the View params for the ON AIR product.
   *   Downloads the product currently on air and fills
   *   groupProductOverrides with its target instructions.
   */
  private void getOnAirProductOverrides(){
    // Runs on the on-air task's background thread, so it touches only pd and the override map,
    // never views.
    ProductDetailJSON pj = new ProductDetailJSON();
    
    // If the download returns null, the pd.product check below throws. The exception is caught by
    // the background task, which then leaves the row without on-air details.
    this.pd = pj.downloadProductData("ONAIR", true, cntx,true);
    
    // Nothing is added when the downloaded product has no product body, which leaves the map empty
    // and the row without on-air details.
    if(pd.product != null){
      groupProductOverrides.put("ImagePath", pd.strBaseImageURL);
      groupProductOverrides.put("Description", pd.strShortDesc);

      String productNumber;
      String action;
      // A group item targets a product list by its own number, anything else targets the on-air
      // detail page: a group item numbered 123 gives app:prodlist and Product.aspx?Item=123, while
      // a single item gives app:proddetail and Product.aspx?Item=ONAIR.
      if (pd.isGroupItem) {
        productNumber = pd.strProductNbr;
        action = "app:prodlist";
      } else {
        productNumber = "ONAIR";
        action = "app:proddetail";
      }
      String targetUrl = "Product.aspx?Item=" + productNumber;
      String targetType = "Product";
      String displayText = "Item On Air";
      String targetKeyValue = "ONAIR";
      String targetKeyName = "Item";
      String id = "IOA";
      boolean isGroupItem = pd.isGroupItem;

      groupProductOverrides.put("Action", action);
      if(pd != null){
        groupProductOverrides.put("TargetKeyValue",    productNumber);
        groupProductOverrides.put("GroupItem",         Boolean.toString(isGroupItem));
      } else {
        groupProductOverrides.put("TargetKeyValue",    targetKeyValue);
        groupProductOverrides.put("GroupItem",         "false");
      }
      // ProductNbr equals the target value, so it is "ONAIR" for a single item.
      groupProductOverrides.put("ProductNbr", productNumber);
      // Headline is stored in the map, but the row's headline text view is not updated from it.
      groupProductOverrides.put("Headline", displayText);
      groupProductOverrides.put("TargetKeyName", 		targetKeyName);
      groupProductOverrides.put("TargetURL", 			  targetUrl);
      groupProductOverrides.put("TargetType",       targetType);
      groupProductOverrides.put("ID",         		  id);

     }
  } // getOnAirProductOverrides


  // ************** Internals *********************
  private class FetchImageTask
      extends AsyncTask<String, Void, Bitmap> {
    @Override
    protected Bitmap doInBackground(String... strings) {
      Bitmap result = null;
      // Only a single URL is loaded; any other argument count yields null, which keeps the
      // placeholder.
      if (strings.length == 1) {
        String strDisplayImageURL = strings[0];
        result = ImageCache.getImageForUrl(cntx, strDisplayImageURL,false);
      }
      return result;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
      // In the US market the cell background is set even when the download returned no bitmap.
      if(GlobalCommon.isCurrentMarket("US")){
        ivImage.setBackgroundDrawable(cntx.getResources().getDrawable(R.drawable.hm_tablecellbg));
      }
      // A null bitmap keeps the placeholder.
      if (bitmap != null) {
        // Writes to the ivImage field, which points at the image view from this instance's most
        // recent build.
        ivImage.setImageBitmap(bitmap);
      }
    }
  }
}
