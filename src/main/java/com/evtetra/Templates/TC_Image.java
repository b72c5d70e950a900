package com.evtetra.Templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Builds either one image for the item or one image per product. Bitmaps load on a background task
 * and are sized to the display width when they arrive.
 */
public class TC_Image implements TCI_Control{

	private Context			cntx 					= null;
	private Display			display					= null;
	private T_Data			td           	  		= null;
	private int 			iControlHeight 			= 60;
	/**
	 * Images are laid out against a 320 pixel wide base and scaled by dRatio. For example, a 1080
	 * pixel display gives 1080 / 320 = 3.375.
	 */
	private int				iControlWidth 			= 320;
	private int 			iDisplayWidth 			= 0;
	private double 			dRatio 					= 0;
	private String			strDisplayImageURL 		= "";
	private String			strHeight 				= "";
	private String			strGroupItem			= "false";
	/**
	 * Being static, this is shared by every TC_Image, and it is recomputed for each bitmap before
	 * use.
	 */
	private static double	viewWidthToBitmapWidthRatio =  0;

	public TC_Image(Context context){
		cntx = context;
	}

	//Creates and returns the control
	@Override
	public ImageView buildYourself(JSONObject jobjBuildInstructions, Display display){
		Log.d(TC_Image.class.getSimpleName(), "== buildYourself ==");
		ImageView ivControl	= null;

		try {
			this.display	= display;

			//Get the width of the screen in pixels
			DisplayMetrics displaymetrics = new DisplayMetrics();
			display.getMetrics(displaymetrics);
			iDisplayWidth	= displaymetrics.widthPixels;

			//Calculate the ratio we'll need to scale the image to fit the screen
			dRatio = (double)iDisplayWidth / iControlWidth;

			//Translate the data into our datatype
			T_JSON	tj = new T_JSON();
			td = tj.getDataFromJSONObject(jobjBuildInstructions);

			//Set the height
			strHeight = td.strHeight;
			// Only 1 to 3 digit heights are accepted. Anything else, including an empty value,
			// becomes 60.
			if(!Pattern.matches("[0-9]{1,3}", strHeight))
				strHeight = String.valueOf(iControlHeight);

			//if there are no product items then we display a single image
			//OR if there is an overlay we treat the product item as a single image
			if ((td.jaryProduct == null) || (td.strTreatedArt.equals("True"))) {
				ivControl	= new ImageView(cntx);
				ivControl.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ivControl.setAdjustViewBounds(true);
				ivControl.setLayoutParams(new ViewGroup.LayoutParams(iDisplayWidth, ViewGroup.LayoutParams.MATCH_PARENT));
				ivControl.setPadding(0, 0, 0, 0);

				//Fetch the image
				if (!(td.strDisplayImageURL.equals(""))) {
					//replace the curly braces in the image URL with tildes
					strDisplayImageURL	= td.strDisplayImageURL.replace("{", "~").replace("}", "~");

					// On a UK masthead, the ~wid~ placeholders, made from the braces above, are
					// filled in. Height is 60 times dRatio, so 1080 wide gives 60 * 3.375 = 202.5,
					// which rounds to 203.
					if(GlobalCommon.isCurrentMarket("UK") && td.strId.equals("MASTHEAD")){
						int iMastWidth  = iDisplayWidth;
						int iMastHeight = (int)Math.round((double)iControlHeight * dRatio);
						String wid = Integer.toString(iMastWidth);
						String hei = Integer.toString(iMastHeight);
						strDisplayImageURL = strDisplayImageURL.replace("&wid=~wid~&hei=60", "&wid="+wid+"&hei="+hei)
														.replace("&size=~wid~,60", "&size="+wid+","+hei)
														.replace("?fmt=png", "?fmt=jpg");
					}else if(td.strId.equals("MASTHEAD")){
						int iMastWidth  = iDisplayWidth;
						int iMastHeight = (int)(iMastWidth / 5.03);
						ivControl.setLayoutParams(new ViewGroup.LayoutParams(iMastWidth, iMastHeight));
					}else if(td.strId.equals("MASTHEAD")){
						int iMastWidth  = iDisplayWidth;
						int iMastHeight = (int)(iMastWidth / 5.03);
						ivControl.setLayoutParams(new ViewGroup.LayoutParams(iMastWidth, iMastHeight));
					}else{
						// The placeholder shows until the bitmap arrives.
						ivControl.setBackgroundResource(R.drawable.qvc_image_placeholder);
						strDisplayImageURL = strDisplayImageURL
								.replace("~anchorx~", GlobalCommon.getAppSetting("anchorx"))
								.replace("~wid~", GlobalCommon.getAppSetting("wid"));
					}
					FetchImagesTask	fit	= new FetchImagesTask(new ImageView[] {ivControl});
					fit.execute(strDisplayImageURL);
				} else {
					Log.e(TC_Image.class.getSimpleName(), "== buildYourself == strDisplayImageURL " + td.strDisplayImageURL + " is BLANK");
				}

				//Add the action to the nav item
				if (!(td.strAction.equals(""))) {
					// The click handler reads its instructions from the view tag set below, so
					// that tag must stay a HashMap<String, String>.
					ivControl.setOnClickListener(new View.OnClickListener() {
						//Handle the click event
						@Override
						public void onClick(View v) {
							//Catch any exceptions
							try {
								TargetHandler thTargetHandler = new TargetHandler();
								thTargetHandler.followTargetInstructions(cntx, (HashMap<String, String>) v.getTag());
							} catch (Exception e) {
								Log.e(TC_Image.class.getSimpleName(), "== ivImage.setOnClickListener ==   " + e.toString());
							}
						}
					});
				}

				//Save the action and information the button needs to perform its job
				HashMap<String, String>	hmTargetInstructions	= new HashMap<String, String>();
				hmTargetInstructions.put("Action", td.strAction);
				hmTargetInstructions.put("Headline", td.strDisplayText);
				hmTargetInstructions.put("GroupItem", strGroupItem);
				hmTargetInstructions.put("TargetKeyName", td.strTargetKeyName);
				hmTargetInstructions.put("TargetURL", td.strTargetURL);
				hmTargetInstructions.put("TargetType", td.strTargetType);

				String strProductNbr = "";
				// Only the last non-null product's ProductNbr is kept.
				if (td.jaryProduct != null) {
					for (int i = 0; i < td.jaryProduct.length(); i++) {
						if (!(td.jaryProduct.isNull(i))) {
							JSONObject jobj = td.jaryProduct.getJSONObject(i);
							strProductNbr = (String) jobj.get("ProductNbr");
						}
					}
				}

				// A product number takes precedence over the configured TargetKeyValue.
				if(strProductNbr.equals("")){
					hmTargetInstructions.put("TargetKeyValue", td.strTargetKeyValue);
				}else{
					hmTargetInstructions.put("TargetKeyValue", strProductNbr);
				}
				ivControl.setTag(hmTargetInstructions);

			} else {
			//otherwise we will be adding an image to the parent that is built
				int	itemCount		= td.jaryProduct.length();
		    	String[]	endPoints	= new String[itemCount];		//Store the end points associated with each bitmap to load
		    	ImageView[]	ivImage		= new ImageView[itemCount];	//The imageview that each fetched bitmap will be loaded into
				//loop through product Array
				strHeight = ""+Math.round(Double.parseDouble(strHeight)*dRatio);
				for(int i = 0; i < itemCount; i++) {
					// A failing product leaves its view and endpoint null. The fetch task skips
					// null URLs and null bitmaps for it.
					try {
						//Get the item we need to add to the image
						JSONObject	jobjProduct = td.jaryProduct.getJSONObject(i);

						tj = new T_JSON();

						DetailData	pd		= tj.getProductData(jobjProduct);

						// An iGroupItem of -1 marks a group item.
						if (Integer.toString(pd.iGroupItem).equals(Integer.toString(-1))) {
							strGroupItem = "true";
						} else {
							strGroupItem = "false";
						}

						ivImage[i] = new ImageView(cntx);
						// -1 is MATCH_PARENT for the width.
						ivImage[i].setLayoutParams(new ViewGroup.LayoutParams(-1,Integer.parseInt(strHeight)));

						ivImage[i].setPadding(1, 0, 1, 1);

						//Construct the endpoint (url + dynamic data) to fetch the bitmap from
						endPoints[i]	= jobjProduct.getString("BaseImageURL");

						//Save the instructions to perform the action intended on the product
						HashMap<String, String>	hmTargetInstructions	= new HashMap<String, String>();
						hmTargetInstructions.put("ProductNbr", pd.strProductNbr);
						hmTargetInstructions.put("Action", td.strAction);
						hmTargetInstructions.put("TargetKeyValue", td.strTargetKeyValue);
						hmTargetInstructions.put("Headline", td.strDisplayText);
						hmTargetInstructions.put("GroupItem", strGroupItem);
						hmTargetInstructions.put("TargetKeyName", td.strTargetKeyName);
						hmTargetInstructions.put("TargetURL", td.strTargetURL);
						hmTargetInstructions.put("TargetType", td.strTargetType);

						//Save the action and information the button needs to perform its job
						ivImage[i].setTag(hmTargetInstructions);
					} catch (Exception e) {
						Log.e(TC_Image.class.getSimpleName(), "== buildYourself ==", e);
					}

				}
				FetchImagesTask	fit	= new FetchImagesTask(ivImage);
				// Endpoint i is loaded into ivImage[i], so both arrays must stay aligned.
				fit.execute(endPoints);

				// Only the last view is returned. With no products, this index is -1, the outer
				// catch logs it and null is returned.
				ivControl	= ivImage[itemCount-1];
			}
		} catch (Exception e) {
			Log.e(TC_Image.class.getSimpleName(), "== buildYourself ==", e);
		}

		return ivControl;
	}

	/**
	 * Fetches one or more bitmaps asynchronously over a network or from cache.  Once the task completes, the resulting image(s) will
	 * be put into the imageviews given via the constructor
	 *
	 */
	private class FetchImagesTask	extends AsyncTask<String, Void, Bitmap[]> {
		private ImageView[]	imageViews;

		private FetchImagesTask(ImageView[] imageViews) {
			this.imageViews			= imageViews;
		}
		/**
		 * Fetch the images in the background
		 */
		@Override
		protected Bitmap[] doInBackground(String...	params) {
			Bitmap[]	bitmaps	= null;
			// With no URLs, null is returned and onPostExecute applies nothing.
			if(params != null && params.length > 0) {
				bitmaps	= new Bitmap[params.length];
				for(int i=0; i < params.length; i++) {
					if(params[i] != null && !"".equals(params[i])) {
						Log.d(TC_Image.class.getSimpleName(), "== FetchImagesTask.doInBackground == Fetching image at URL: " + params[i]);
						//Fetch the image
						bitmaps[i] = ImageCache.getImageForUrl(cntx, params[i], false);
					}
				}
			}
			return bitmaps;
		}

		/**
		 * Handle the result of the bitmap fetch
		 */
		@Override
		protected void onPostExecute(final Bitmap[] bitmaps) {
			try {
				iDisplayWidth = display.getWidth();
				//process the images
				if (bitmaps != null && imageViews != null && bitmaps.length == imageViews.length) {
					for(int i=0; i < bitmaps.length; i++) {
						if(bitmaps[i] != null){
							ImageView iv	= imageViews[i];
							// The height scales with the width. For example, a 1080 pixel display
							// and a 540 x 100 bitmap give a ratio of 2.0 and a height of 200.
							viewWidthToBitmapWidthRatio	= (double)iDisplayWidth/bitmaps[i].getWidth();
							// A zero ratio, from a zero display width, falls back to 1.125.
							viewWidthToBitmapWidthRatio	= viewWidthToBitmapWidthRatio == 0 ? Math.max(viewWidthToBitmapWidthRatio,1.125) : viewWidthToBitmapWidthRatio;
							iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
							iv.getLayoutParams().height	= (int)(bitmaps[i].getHeight()*viewWidthToBitmapWidthRatio);
							iv.setImageBitmap(bitmaps[i]);
						}
					}
				}
			} catch (Exception e) {
				Log.e(TC_Image.class.getSimpleName(), "== FetchImagesTask.onPostExecute ==", e);
			}
		}
	}
}
