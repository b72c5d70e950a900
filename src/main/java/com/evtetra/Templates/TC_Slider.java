/*
 * Builds a swiping, auto-advancing slider from JSON build instructions. buildYourself parses the
 * item list, fills a ViewFlipper with image and product pages through addImagesToViewFlipper, and
 * overlays a countdown timer image and a row of page-pointer dots. The class listens to its own
 * in-animations, so onAnimationStart and onAnimationEnd move the active dot, set each page's flip
 * interval and restart the timer Runnable, which steps the timer image in sixteenths of the page
 * duration. Swipes go through MyGestureDetector and stop auto-flipping, and clicks pass a page's
 * tag map to TargetHandler. The flipper, layouts, handler and previous data are static, so all
 * instances share them, and a rebuild with a changed item list tears down the earlier slider.
 */
package com.evtetra.Templates;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.UtilityQVC;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TC_Slider implements Animation.AnimationListener, View.OnClickListener, TCI_Control
{

	/**
	 * Recreated on every full rebuild; the touch listener always forwards to whichever detector is
	 * current.
	 */
	private static GestureDetector gestureDetector;
	private View.OnTouchListener gestureListener;
	/**
	 * Minimum horizontal distance, in pixels, between the two motion events before a scroll counts
	 * as a swipe.
	 */
	private static final int MAJOR_MOVE = 15;
	private Context cntx = null;

	/**
	 * Root returned by buildYourself; being static lets an unchanged rebuild return the same
	 * layout.
	 */
	private static RelativeLayout rlViewFlipperLayout = null;

	private Display display = null;

	/**
	 * 99999 marks "no page shown yet"; onAnimationStart treats it as page 0.
	 */
	private static int iLastImage = 99999;
	private int iCurrentImage = 99999;
	/**
	 * True when a swipe may start; cleared when an in-animation starts and set again when it ends
	 * or after a build.
	 */
	private boolean bWaitForAnimation = false;
	/**
	 * True while an in-animation runs; onClick ignores clicks during that time.
	 */
	private static boolean bScrolling = false;

	private static ViewFlipper vfViewFlipper = null;
	private static Handler mHandlerTimer = null;
	/**
	 * Only its item array is used, compared as JSON text with the next build's array.
	 */
	private static T_Data td_Previous = new T_Data();
	/**
	 * Seconds as text; appending "000" turns it into milliseconds, e.g. "10" becomes 10000.
	 */
	private String strDuration = "10"; // 10 second default
	/**
	 * Validated control-level duration, used whenever a page's tag lacks a valid Duration.
	 */
	private String strControlDuration = "";
	/**
	 * Milliseconds per timer step as text; empty means the 650 ms default.
	 */
	private static String strTimeSlice = "";
	private T_Data td = null;
	private Boolean bEqual = false;

	/**
	 * Current timer step, cycling 0 to 15; -1 makes the next tick show the first step.
	 */
	private static int iTimerImage = -1;
	private static ImageView ivTimer = null;
	private static RelativeLayout rlTimerLayout = null;

	// Steps the timer image while the flipper is running
	private final Runnable mUpdateTimerImage = new Runnable() {
		// Each tick advances the timer image one step and reposts itself while the flipper is
		// auto-flipping and visible.
		public void run()
		{
			try
			{
				// Clearing first keeps at most one pending tick, even when several paths have
				// posted this Runnable.
				if (mHandlerTimer != null)
					mHandlerTimer.removeCallbacksAndMessages(null); // Stop previous timer
				// When the flipper has stopped or is hidden nothing is reposted, so ticking ends
				// until onAnimationStart or a rebuild posts again.
				if ((vfViewFlipper != null && vfViewFlipper.isFlipping() && vfViewFlipper
						.isShown()))
				{
					// Wraps after 16 steps: step 15 becomes 16 and is reset to 0.
					if (++iTimerImage > 15)
						iTimerImage = 0;

					switch (iTimerImage)
					{
					case 0:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice2));
						break;
					case 1:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice3));
						break;
					case 2:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice4));
						break;
					case 3:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice5));
						break;
					case 4:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice6));
						break;
					case 5:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice7));
						break;
					case 6:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice8));
						break;
					case 7:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice9));
						break;
					case 8:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice10));
						break;
					case 9:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice11));
						break;
					case 10:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice12));
						break;
					case 11:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice13));
						break;
					case 12:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice14));
						break;
					case 13:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice15));
						break;
					// Steps 14 and 15 both show timeslice16.
					default:
						ivTimer.setImageDrawable(cntx.getResources().getDrawable(
								R.drawable.timeslice16));
					}

					// Example: a 10 second page gives a slice of "625" from onAnimationStart, so
					// 16 steps at 625 ms span the 10 seconds.
					if (strTimeSlice.equals(""))
						mHandlerTimer.postDelayed(mUpdateTimerImage, 650); // Restart timer
					else
						mHandlerTimer.postDelayed(mUpdateTimerImage, Integer
								.parseInt(strTimeSlice)); // Restart timer
				}
			}
			catch (Throwable e)
			{
				Log.e(TC_Slider.class.getSimpleName(), "== mUpdateTimerImage ==  " + e.toString());
				e.printStackTrace();
			}
		}
	};

	/**
	 * The context is later cast to Activity for findViewById, so it must be an Activity.
	 */
	public TC_Slider(Context _cntx)
	{
		cntx = _cntx;
	}

	/**
	 * Rebuilds only when the item list differs from the previous build or a refresh is forced;
	 * otherwise the existing static layout is returned.
	 */
	@Override
	public RelativeLayout buildYourself(JSONObject jobjBuildInstructions, Display _display)
	{

		try
		{
			Log.d(TC_Slider.class.getSimpleName(), "== buildYourself ==");

			T_JSON tj = new T_JSON();
			td = tj.getDataFromJSONObject(jobjBuildInstructions);

			// If this is the same as the previous one, return it
			if (td_Previous.jaryItemControl != null && td.jaryItemControl != null)
				bEqual = td_Previous.jaryItemControl.toString().equals(
						td.jaryItemControl.toString());

			// bEqual stays false when either item array is null, so that case always rebuilds.
			if (bEqual == false || GlobalCommon.bForceRefreshOfPage)
			{

				// Null out old objects;
				if (vfViewFlipper != null)
				{
					// Stopping the old flipper before dropping it halts its automatic flips.
					if (vfViewFlipper.isFlipping())
						vfViewFlipper.stopFlipping();
					vfViewFlipper = null;
				}

				// Removing pending ticks keeps the old timer Runnable from touching the discarded
				// views.
				if (mHandlerTimer != null)
				{
					mHandlerTimer.removeCallbacksAndMessages(null);
					mHandlerTimer = null;
				}

				gestureDetector = null;
				rlViewFlipperLayout = null;
				rlTimerLayout = null;
				ivTimer = null;
				strTimeSlice = "";

				display = _display;

				// The listener must exist before addImagesToViewFlipper attaches it to each page.
				gestureDetector = new GestureDetector(new MyGestureDetector());
				gestureListener = new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event)
					{
						return gestureDetector.onTouchEvent(event);
					}
				};

				// Remember this one for the next build
				td_Previous.jaryItemControl = td.jaryItemControl;

				rlViewFlipperLayout = new RelativeLayout(cntx);
				RelativeLayout.LayoutParams rlFlipperParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				rlFlipperParams.setMargins(0, 0, 0, 0);
				rlViewFlipperLayout.setLayoutParams(rlFlipperParams);
				// Id 4002 of the scroll view is the anchor for the pointer row placed BELOW it.
				rlViewFlipperLayout.setId(4001);

				ScrollView svScroll = new ScrollView(cntx);
				FrameLayout.LayoutParams svItemParams = new FrameLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				svItemParams.setMargins(0, 0, 0, 0);
				svScroll.setLayoutParams(svItemParams);
				svScroll.setId(4002);
				svScroll.setOnTouchListener(gestureListener);

				vfViewFlipper = new ViewFlipper(cntx);
				FrameLayout.LayoutParams vfViewFlipperParams = new FrameLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				vfViewFlipperParams.setMargins(0, 0, 0, 0);
				vfViewFlipper.setLayoutParams(vfViewFlipperParams);
				vfViewFlipper.setInAnimation(inFromRightAnimation());
				vfViewFlipper.setOutAnimation(outToLeftAnimation());

				// Get the duration
				strDuration = td.strDuration;
				// Accepts one to three digits (1 to 999 seconds); "45" is kept, while "1000", ""
				// or "2.5" fall back to "10".
				if (Pattern.matches("[0-9]{1,3}", strDuration) == false)
					strDuration = "10";
				strControlDuration = strDuration;

				// Needs vfViewFlipper, display, gestureListener, strDuration and
				// strControlDuration already set, so it must stay after them.
				addImagesToViewFlipper();

				svScroll.addView(vfViewFlipper);

				rlViewFlipperLayout.addView(svScroll);

				// Timer Layout
				rlTimerLayout = new RelativeLayout(cntx);
				// A 25 by 50 dp timer overlay aligned to the bottom of the slider.
				RelativeLayout.LayoutParams rlTimerParams = new RelativeLayout.LayoutParams(
						UtilityQVC.dip(25, cntx), UtilityQVC.dip(50, cntx));
				rlTimerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rlTimerLayout.setLayoutParams(rlTimerParams);
				rlTimerLayout.setGravity(Gravity.TOP);

				ivTimer = new ImageView(cntx);
				ivTimer.setImageDrawable(cntx.getResources().getDrawable(R.drawable.timeslice0));
				ivTimer.setPadding(UtilityQVC.dip(5, cntx), UtilityQVC.dip(5, cntx), UtilityQVC
						.dip(5, cntx), UtilityQVC.dip(5, cntx));
				ivTimer.setScaleType(ImageView.ScaleType.CENTER);
				ivTimer.setAdjustViewBounds(true);
				rlTimerLayout.addView(ivTimer);
				rlViewFlipperLayout.addView(rlTimerLayout);
				// Reset so the timer restarts from its first step for the new slider.
				iTimerImage = 0;

				// Dot layout
				// Layout to hold pagepointers
				if (vfViewFlipper.getChildCount() > 1)
				{
					// Dots, auto-flipping and the timer only start when there is more than one
					// page; a single page stays still with timeslice0 shown.
					RelativeLayout rlImagePointerContainer = new RelativeLayout(cntx);
					RelativeLayout.LayoutParams rlImagePointerContainerParams = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, UtilityQVC.dip(15, cntx));
					rlImagePointerContainerParams.setMargins(0, 0, 0, 0);
					rlImagePointerContainerParams.addRule(RelativeLayout.BELOW, 4002); // below the flipper scroll view
					rlImagePointerContainer.setLayoutParams(rlImagePointerContainerParams);
					rlImagePointerContainer.setClipChildren(true);
					rlImagePointerContainer.setBackgroundColor(Color.BLACK);
					rlImagePointerContainer.setGravity(Gravity.CENTER);

					RelativeLayout rlImagePointersLayout = new RelativeLayout(cntx);
					RelativeLayout.LayoutParams rlPIContainerParams = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					rlPIContainerParams.setMargins(0, 0, 0, 0);
					rlImagePointersLayout.setLayoutParams(rlPIContainerParams);
					rlImagePointersLayout.setClipChildren(true);
					rlImagePointersLayout.setGravity(Gravity.CENTER);
					rlImagePointersLayout.setBackgroundColor(Color.BLACK);

					// One dot per page: for i = 2 the container gets id 5002, sits right of 5001,
					// and its image gets id 7002, which the animation callbacks look up by page
					// index.
					for (int i = 0; i < vfViewFlipper.getChildCount(); i++)
					{
						RelativeLayout rlImagePointerLayout = new RelativeLayout(cntx);
						RelativeLayout.LayoutParams rlImagePointerParams = new RelativeLayout.LayoutParams(
								UtilityQVC.dip(5, cntx), UtilityQVC.dip(5, cntx));
						rlImagePointerParams.setMargins(UtilityQVC.dip(3, cntx), UtilityQVC.dip(3,
								cntx), UtilityQVC.dip(3, cntx), UtilityQVC.dip(3, cntx));
						if (i > 0)
							rlImagePointerParams.addRule(RelativeLayout.RIGHT_OF, i + 5000 - 1); // right of the previous pointer
						rlImagePointerLayout.setLayoutParams(rlImagePointerParams);
						rlImagePointerLayout.setClipChildren(true);
						rlImagePointerLayout.setBackgroundColor(Color.BLACK);
						rlImagePointerLayout.setId(i + 5000);

						LinearLayout llImagePointerLayout = new LinearLayout(cntx);
						llImagePointerLayout.setOrientation(LinearLayout.HORIZONTAL);
						LinearLayout.LayoutParams llImagePointerParams = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						llImagePointerParams.setMargins(0, 0, 0, 0);
						llImagePointerLayout.setLayoutParams(llImagePointerParams);
						llImagePointerLayout.setVerticalGravity(Gravity.CENTER);

						ImageView ivImage = new ImageView(cntx);
						if (i == 0)
							ivImage.setImageDrawable(cntx.getResources().getDrawable(R.drawable.hm_slider_pageid_active));
						else
							ivImage.setImageDrawable(cntx.getResources().getDrawable(R.drawable.hm_slider_pageid_inactive));
						ivImage.setScaleType(ImageView.ScaleType.CENTER);
						ivImage.setAdjustViewBounds(true);
						ivImage.setId(i + 7000);

						llImagePointerLayout.addView(ivImage);
						rlImagePointerLayout.addView(llImagePointerLayout);
						rlImagePointersLayout.addView(rlImagePointerLayout);
					}
					rlImagePointerContainer.addView(rlImagePointersLayout);
					rlViewFlipperLayout.addView(rlImagePointerContainer);

					// The first page's interval was already set in addImagesToViewFlipper.
					vfViewFlipper.startFlipping();
					bWaitForAnimation = true;

					if (mHandlerTimer != null)
					{
						mHandlerTimer.removeCallbacksAndMessages(null);
						mHandlerTimer = null;
					}

					// The first tick comes after 10 ms; strTimeSlice is still empty, so steps run
					// every 650 ms until onAnimationStart computes a slice.
					mHandlerTimer = new Handler();
					// Kick off the first callback
					mHandlerTimer.postDelayed(mUpdateTimerImage, 10);
				}
			}
		}
		catch (Exception E)
		{
			Log.e(TC_Slider.class.getSimpleName(), "== buildYourself ==   " + E.toString());
			E.printStackTrace();
		}

		// Detach the layout from its old parent so it can be added again
		if (rlViewFlipperLayout != null)
		{
			// A view can only have one parent, so it is detached for the caller to add again; the
			// cast requires that parent to be a LinearLayout.
			LinearLayout llParent = (LinearLayout) rlViewFlipperLayout.getParent();
			if (llParent != null)
				llParent.removeView(rlViewFlipperLayout);
		}

		return rlViewFlipperLayout;
	}

	/**
	 * Turns horizontal scroll gestures on the pages into manual page changes.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent,
				float velocityX, float velocityY)
		{
			boolean bHandled = false;
			try
			{
				Log.d(TC_Slider.class.getSimpleName(), "== MyGestureDetector.onScroll == ");

				// Horizontal pixel distance between the first event and the current one; only its
				// size is checked.
				int dx = (int) (secondEvent.getX() - firstEvent.getX());
				// Records the page before the change so its dot can be set inactive.
				iLastImage = vfViewFlipper.getDisplayedChild();

				// Acts only when no animation is running, the move exceeds 15 px, and velocityX
				// outweighs velocityY.
				if (bWaitForAnimation
						&& Math.abs(dx) > MAJOR_MOVE
						&& Math.abs(velocityX) > Math.abs(velocityY))
				{
					Log.d(this.getClass().getSimpleName(),
							"== MyGestureDetector.onScroll == Valid fling detected ");

					// A manual swipe ends auto-flipping for good; nothing in this class makes the
					// timer visible again.
					if (vfViewFlipper.isFlipping())
					{
						vfViewFlipper.stopFlipping();
						rlTimerLayout.setVisibility(View.GONE);
					}

					// Positive velocityX shows the next page sliding in from the right; otherwise
					// the previous page slides in from the left.
					if (velocityX > 0)
					{
						vfViewFlipper.setInAnimation(inFromRightAnimation());
						vfViewFlipper.setOutAnimation(outToLeftAnimation());
						vfViewFlipper.showNext();
					}
					else
					{
						vfViewFlipper.setInAnimation(inFromLeftAnimation());
						vfViewFlipper.setOutAnimation(outToRightAnimation());
						vfViewFlipper.showPrevious();
					}

					// Dot ids are 7000 plus the page index, e.g. page 1 uses 7001.
					ImageView ivLastPagePointerView = (ImageView) ((Activity) cntx)
							.findViewById(iLastImage + 7000);
					ivLastPagePointerView.setImageDrawable(cntx.getResources().getDrawable(
							R.drawable.hm_slider_pageid_inactive));

					// Returning true tells the detector the gesture was consumed.
					bHandled = true;
				}
			}
			catch (Exception E)
			{
				Log.e(TC_Slider.class.getSimpleName(), "== MyGestureDetector.onScroll ==   "
						+ E.toString());
				E.printStackTrace();
			}
			return bHandled;
		}
	}

	/**
	 * Only in-animations register this listener, so this runs once per page change.
	 */
	public void onAnimationEnd(Animation animation)
	{
		try
		{
			// Reset the timer image when not flipping. While flipping, onAnimationStart sets it.
			if (vfViewFlipper == null || !vfViewFlipper.isFlipping())
				iTimerImage = 0;
			bScrolling = false;

			// The flip-interval update applies only while auto-flipping; after a swipe only the
			// resets above take effect.
			if (vfViewFlipper != null && vfViewFlipper.isFlipping() && vfViewFlipper.isShown())
			{

				// Get the last/current selected view and set to default
				// (inactive)
				int iCurrentImage = vfViewFlipper.getDisplayedChild();
				if (iCurrentImage != 99999)
				{
					// Targets the previous page's dot; for page 0 the id is 6999, below the dot
					// range, so the lookup can return null and is guarded.
					ImageView ivLastPointerView = (ImageView) ((Activity) cntx)
							.findViewById(iCurrentImage + 7000 - 1);
					if(ivLastPointerView != null)
						ivLastPointerView.setImageDrawable(cntx.getResources().getDrawable(
							R.drawable.hm_slider_pageid_inactive));
				}

				// Get the next view to determine the duration of the next view
				// for the flipper
				int iNextImage = iCurrentImage + 1;

				// Wrap if we are at the last
				if (iNextImage == vfViewFlipper.getChildCount())
					iNextImage = 0;

				// Page views carry ids 6000 plus their index, set in addImagesToViewFlipper.
				View ivNextImageView = ((Activity) cntx).findViewById(iNextImage + 6000);

				// Determine the duration of the given flipper
				HashMap<String, String> _hmTargetInstructions = (HashMap<String, String>) ivNextImageView
						.getTag();
				String _strDuration = "";
				if (_hmTargetInstructions.containsKey("Duration"))
					_strDuration = _hmTargetInstructions.get("Duration");
				if (Pattern.matches("[0-9]{1,3}", _strDuration) == false)
					_strDuration = strControlDuration;

				// Sets the interval for the page that comes next, e.g. "10" gives 10000 ms.
				vfViewFlipper.setFlipInterval(Integer.parseInt(_strDuration + "000"));
			}
		}
		catch (Exception E)
		{
			Log.e(TC_Slider.class.getSimpleName(), "== onAnimationEnd ==  " + E.toString());
			E.printStackTrace();
		}

		// Set outside the try so swipes are re-enabled even when the update above fails.
		bWaitForAnimation = true;
	}

	/**
	 * Resets the timer step if an animation repeats.
	 */
	public void onAnimationRepeat(Animation animation)
	{
		// Reset the timer image
		iTimerImage = 0;
	}

	/**
	 * Blocks swipes and clicks while the page slides in, moves the active dot, and restarts the
	 * timer for the new page.
	 */
	public void onAnimationStart(Animation animation)
	{
		try
		{
			bWaitForAnimation = false;
			bScrolling = true;

			if (vfViewFlipper != null && vfViewFlipper.isShown())
			{

				// Before any page change the last page is taken to be page 0.
				if (iLastImage == 99999)
					iLastImage = 0;

				// Reset the last image
				ImageView ivLastPagePointerView = (ImageView) ((Activity) cntx)
						.findViewById(iLastImage + 7000);
				ivLastPagePointerView.setImageDrawable(cntx.getResources().getDrawable(
						R.drawable.hm_slider_pageid_inactive));

				// Get the current view index and set the pagepointer to active
				iCurrentImage = vfViewFlipper.getDisplayedChild();
				ImageView ivCurrentPagePointerView = (ImageView) ((Activity) cntx)
						.findViewById(iCurrentImage + 7000);
				ivCurrentPagePointerView.setImageDrawable(cntx.getResources().getDrawable(
						R.drawable.hm_slider_pageid_active));

				// Update the last image
				iLastImage = iCurrentImage;

				// Make the timer if we need to
				if (vfViewFlipper.isFlipping())
				{
					// -1 so the first tick after this shows step 0.
					iTimerImage = -1;

					// Get the current view
					View ivCurrentImageView = ((Activity) cntx).findViewById(iCurrentImage + 6000);

					// Determine the duration of the given flipper
					HashMap<String, String> _hmTargetInstructions = (HashMap<String, String>) ivCurrentImageView
							.getTag();
					String _strDuration = "";
					if (_hmTargetInstructions.containsKey("Duration"))
						_strDuration = _hmTargetInstructions.get("Duration");
					if (Pattern.matches("[0-9]{1,3}", _strDuration) == false)
						_strDuration = strControlDuration;

					// One sixteenth of the page duration in ms, integer-divided: "10" gives 625
					// and "7" gives 437.
					strTimeSlice = Integer.toString(Integer.parseInt(_strDuration + "000") / 16);

					if (mHandlerTimer != null)
					{
						mHandlerTimer.removeCallbacksAndMessages(null);
						mHandlerTimer = null;
					}

					// A fresh handler drops any tick scheduled for the previous page.
					mHandlerTimer = new Handler();
					// Kick off the first callback
					mHandlerTimer.postDelayed(mUpdateTimerImage, Integer.parseInt(strTimeSlice));
				}
			}
		}
		catch (Exception E)
		{
			Log.e(TC_Slider.class.getSimpleName(), "== onAnimationStart ==  " + E.toString());
			E.printStackTrace();
		}
	}

	/**
	 * Pages share this listener; each page's tag map holds its target instructions plus the
	 * Duration added in addImagesToViewFlipper.
	 */
	public void onClick(View v)
	{
		try
		{
			// If we are scrolling don't follow any click
			if (!bScrolling)
			{
				// Follow the instructions
				TargetHandler thTargetHandler = new TargetHandler();
				thTargetHandler.followTargetInstructions(cntx,
						(HashMap<String, String>) v.getTag());
			}
		}
		catch (Exception E)
		{
			Log.e(TC_Slider.class.getSimpleName(), "== ivImage.setOnClickListener ==   "
					+ E.toString());
			E.printStackTrace();
		}
	}

	/**
	 * Adds one flipper page per item whose control type is image or product, giving it a click and
	 * touch listener, an id and a Duration tag.
	 */
	private void addImagesToViewFlipper() throws JSONException
	{
		int iViewIndex = -1;
		Log.d(TC_Slider.class.getSimpleName(), "== addImagesToViewFlipper ==");
		// Both values are declared outside the loop, so an item that lacks ControlType keeps
		// the value from the previous item. TreatedArt is reset for each item.
		String _strControlType = "";
		String _strTreatedArt = "False";

		// Throws NullPointerException before the loop when the parsed data has no item array; the
		// caller's catch logs it.
		JSONArray _jaryItemControl = td.jaryItemControl;

		// Add a view to the flipper for each image or product control
		for (int i = 0; i < _jaryItemControl.length(); i++)
		{
			try
			{
				JSONObject jobjBuildInstructions = _jaryItemControl.getJSONObject(i);

				if (jobjBuildInstructions.has("ControlType"))
					_strControlType = jobjBuildInstructions.getString("ControlType");

				_strTreatedArt = "False";
				if (jobjBuildInstructions.has("TreatedArt"))
					_strTreatedArt = jobjBuildInstructions.getString("TreatedArt");

				// An item marked TreatedArt "True" is built as an image even when its ControlType
				// is PRODUCT.
				if (_strControlType.equals("IMAGE") || _strTreatedArt.equals("True"))
				{
					// Counts only pages actually added, so ids 6000 and up match the flipper child
					// indexes even when items are skipped.
					iViewIndex++;
					TC_Image imgTemplate = new TC_Image(cntx);
					// The cast below relies on the built view carrying a HashMap tag.
					ImageView ivImage = imgTemplate.buildYourself(jobjBuildInstructions, display);

					ivImage.setOnClickListener(this);
					ivImage.setOnTouchListener(gestureListener);
					ivImage.setId(iViewIndex + 6000);
					// Height is 0.64 of the display width, e.g. 1080 px wide gives 691 px.
					ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
							LayoutParams.MATCH_PARENT, (int) (display.getWidth() * 0.64)); // Width, Height

					ivImage.setLayoutParams(viewParams);
					HashMap<String, String> _hmTargetInstructions = (HashMap<String, String>) ivImage
							.getTag();
					// Every page gets the control-level duration, not one from its own item.
					_hmTargetInstructions.put("Duration", strDuration);
					ivImage.setTag(_hmTargetInstructions);

					// The first page's interval is set here because no animation has run to set
					// it.
					if (iViewIndex == 0)
					{
						if (Pattern.matches("[0-9]{1,3}", strDuration) == false)
							strDuration = strControlDuration;
						vfViewFlipper.setFlipInterval(Integer.parseInt(strDuration + "000"));
					}

					vfViewFlipper.addView(ivImage);
				}
				else if (_strControlType.equals("PRODUCT"))
				{
					iViewIndex++;
					TC_Product prodTemplate = new TC_Product(cntx);
					RelativeLayout rlProductLayout = prodTemplate.buildYourself(
							jobjBuildInstructions, display);
					ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); // Width, Height
					rlProductLayout.setLayoutParams(viewParams);
					rlProductLayout.setGravity(Gravity.CENTER);

					rlProductLayout.setOnClickListener(this);
					rlProductLayout.setOnTouchListener(gestureListener);
					rlProductLayout.setId(iViewIndex + 6000);
					HashMap<String, String> _hmTargetInstructions = (HashMap<String, String>) rlProductLayout
							.getTag();
					_hmTargetInstructions.put("Duration", strDuration);
					rlProductLayout.setTag(_hmTargetInstructions);

					if (iViewIndex == 0)
					{
						if (Pattern.matches("[0-9]{1,3}", strDuration) == false)
							strDuration = strControlDuration;
						vfViewFlipper.setFlipInterval(Integer.parseInt(strDuration + "000"));
					}

					vfViewFlipper.addView(rlProductLayout);
				}
			}
			catch (JSONException E)
			{
				Log.e(TC_Slider.class.getSimpleName(), "== addImagesToViewFlipper == " + E.toString());
				E.printStackTrace();
			}
		}
	}

	/**
	 * Both in-animations slide across one full parent width in 500 ms and register this class as
	 * listener, which drives the dot and timer updates.
	 */
	private Animation inFromLeftAnimation()
	{
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setAnimationListener(this);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	private Animation inFromRightAnimation()
	{
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setAnimationListener(this);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	/**
	 * Out-animations register no listener, so the callbacks fire once per transition from the
	 * in-animation alone.
	 */
	private Animation outToLeftAnimation()
	{
		Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	private Animation outToRightAnimation()
	{
		Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}
}
