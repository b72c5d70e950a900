/*
 * Builds a banner RelativeLayout sized from the display width with a placeholder background. When
 * the build instructions carry a display image URL but no product array, it fills that URL's
 * anchorx and wid tokens and loads the image off the UI thread. buildYourself returns the layout
 * at once. FetchImageTask later adds an ImageView scaled to the display width to that same layout
 * and fades it in. The inner task uses the outer instance's context and overwrites its
 * iDisplayWidth field.
 */
package com.evtetra.Templates;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class TC_PPLHeader implements TCI_Control {
	/**
	 * Static, so all instances share it; it is recomputed for each loaded bitmap just before it is
	 * used.
	 */
	private static double viewWidthToBitmapWidthRatio = 0.0;
	
	private RelativeLayout rlPPLHeaderLayout = null;
	private Context cntx = null;
	private T_Data td = null;
	private int iDisplayWidth = 0;
	private String strDisplayImageURL = "";
	private String strHeight = "205";

	public TC_PPLHeader(Context cntx) {
		this.cntx = cntx;
	}

	@Override
	public RelativeLayout buildYourself(JSONObject jobjBuildInstructions, Display display) {
		Log.d(TC_PPLHeader.class.getSimpleName(), "== buildYourself ==");		
		// Any exception is only logged. If it comes before the layout is created, the method
		// returns whatever rlPPLHeaderLayout already held, which is null on a first call.
		try {			
			iDisplayWidth = display.getWidth();
			int iDisplayOrientation = display.getOrientation();

			T_JSON tj = new T_JSON();
			td = tj.getDataFromJSONObject(jobjBuildInstructions);
			strHeight = td.strHeight;

			// Any value that is not one to three ASCII digits, such as "" or "1024", falls back to
			// "205".
			if (!Pattern.matches("[0-9]{1,3}", strHeight)) {
				strHeight = "205";
			}

			rlPPLHeaderLayout = new RelativeLayout(cntx);
			// Height is 58.3% of the display width, truncated: a 1080-pixel-wide display gives
			// (int) 629.64 = 629.
			RelativeLayout.LayoutParams rlPPLHeaderLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (iDisplayWidth * 0.583));
			rlPPLHeaderLParams.setMargins(0, 0, 0, 0);			
			rlPPLHeaderLayout.setBackgroundResource(R.drawable.qvc_image_placeholder);
			rlPPLHeaderLayout.setLayoutParams(rlPPLHeaderLParams);
			rlPPLHeaderLayout.setGravity(Gravity.CENTER);

			// The image banner is built only when there is no product array and the display image
			// URL is not empty; otherwise the placeholder layout is returned as it is.
			if (td.jaryProduct == null && !"".equals(td.strDisplayImageURL)) {
				strDisplayImageURL = td.strDisplayImageURL;
				// Braces become tildes so the tokens can be matched as the plain strings ~anchorx~
				// and ~wid~.
				strDisplayImageURL = strDisplayImageURL.replace("{", "~").replace("}", "~");
				// ROTATION_0 takes both values from app settings; any other rotation derives them
				// from the display width, so a width of 800 gives anchorx -480 and wid 800.
				if(iDisplayOrientation == Surface.ROTATION_0) {
					// Portrait:																		
					strDisplayImageURL = strDisplayImageURL.replace("~anchorx~", GlobalCommon.getAppSetting("anchorx")).replace("~wid~", GlobalCommon.getAppSetting("wid"));
				} else {
					// Landscape:
					strDisplayImageURL = strDisplayImageURL.replace("~anchorx~", Integer.toString(320 - iDisplayWidth)).replace("~wid~", Integer.toString(iDisplayWidth));					
				}
				//Fetches Image and Adds it to Banner
				FetchImageTask fit = new FetchImageTask(rlPPLHeaderLayout); 
				// The method returns before the image arrives; the task adds the image to this
				// same layout later.
				fit.execute(strDisplayImageURL);	
				Log.d(TC_PPLHeader.class.getSimpleName(), "PPLHeader display image URL: " + strDisplayImageURL);								
			} // End of Building Image Banner
		}
		catch(Exception e) {
			Log.e(TC_PPLHeader.class.getSimpleName(), "== buildYourself ==    " + e.toString());
		}	                             
		return rlPPLHeaderLayout;
	}	

	/**
	 * Holds the layout that the image is added to, and reads the enclosing instance's cntx.
	 */
	private class FetchImageTask extends AsyncTask<String, Void, Bitmap> {
		private RelativeLayout parent = null;
		
		private FetchImageTask(RelativeLayout parent) {
			this.parent = parent;
		}
		
		@Override
		protected Bitmap doInBackground(String... strings) {
			Bitmap result = null;
			
			// Only a single URL is loaded; any other argument count yields null, and onPostExecute
			// then adds nothing.
			if (strings.length == 1) {
				String strDisplayImageURL = strings[0];
				result = ImageCache.getImageForUrl(cntx, strDisplayImageURL, false);				
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				try {
					final ImageView ivImage = new ImageView(cntx);
					WindowManager wm = (WindowManager) cntx.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					// Re-reads the width on the UI thread, so a rotation since buildYourself is
					// taken into account, and stores it back into the outer field.
					iDisplayWidth = display.getWidth();
					ivImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					ivImage.setPadding(0, 0, 0, 0);
					ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
					// Scales the bitmap to the display width: a 1080-wide display and a 640x360
					// bitmap give a ratio of 1.6875 and a view height of 607.
					viewWidthToBitmapWidthRatio = (double)iDisplayWidth / bitmap.getWidth();
					// The ratio is zero only when the display width is zero; it then becomes
					// 1.125.
					if (viewWidthToBitmapWidthRatio == 0)
					{
						viewWidthToBitmapWidthRatio = Math.max(viewWidthToBitmapWidthRatio, 1.125);
					}
					ivImage.getLayoutParams().height = (int)(bitmap.getHeight() * viewWidthToBitmapWidthRatio);	
					// The view stays invisible until the fade-in animation ends, when the listener
					// shows it.
					ivImage.setVisibility(View.INVISIBLE);
					ivImage.setImageBitmap(bitmap);			

					// Using Simple Animation Util to Display Fade in Effect
					Animation animationFadeIn = AnimationUtils.loadAnimation(cntx, R.anim.fadein);
					animationFadeIn.setAnimationListener(new Animation.AnimationListener() {  	          
						public void onAnimationStart(Animation animation) {	            	  	            	  
						}	          
						public void onAnimationRepeat(Animation animation) {}	          
						public void onAnimationEnd(Animation animation) {
							//Making Image Visible	            			
							ivImage.setVisibility(View.VISIBLE);	            			 
						}
					});		

					ivImage.startAnimation(animationFadeIn);

					parent.addView(ivImage);
					
				} catch (Exception e) {
					Log.e(TC_PPLHeader.class.getSimpleName(), "== FetchImageTask.onPostExecute ==", e);
				}

			}
		}
	}
}
