/*
 * Plays a live channel stream in a VideoView and lists recently aired products beneath it, with an
 * optional cast route that can take over playback. onCreate builds the action bar with a channel
 * button and, when a cast receiver id and Play Services are present, a cast button. onStart reads
 * the saved channel, picks an RTSP or HLS URL by API level, starts local playback and loads the
 * IROA list. Picking a channel in the dialog either sends the stream to the selected cast route or
 * reloads the local VideoView, and it always reloads the list. Many fields are static and shared
 * between the main thread, a download thread and an image thread; the list and adapter fields are
 * only assigned on the main thread through mHandler.
 */
package com.evtetra.QVCTV;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.media.MediaRouter;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.actionbarsherlock.app.ActionBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.Channels.ChannelListAdapter;
import com.evtetra.Channels.ChannelStreamEntry;
import com.evtetra.Channels.ChannelUtils;
import com.evtetra.Chromecast.ICastManager;
import com.evtetra.Chromecast.QVCMediaRouteManager;
import com.evtetra.Home.HomePage;
import com.evtetra.ProductDetail.Detail;
import com.evtetra.ProductList.ItemsRecentlyOnAirData;
import com.evtetra.ProductList.ItemsRecentlyOnAirJSON;
import com.evtetra.ProductList.ProductList;
import com.evtetra.ProductList.ProductListAdapter;
import com.evtetra.ProductList.ProductListProduct;
import com.evtetra.R;
import com.evtetra.limelight.LimelightMediaData;
import com.evtetra.support.CalendarUtils;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;
import com.evtetra.support.QVCListActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ICastManager so the cast manager can call back into this screen for progress, route
 * changes, orientation, errors and key handling.
 */
public class Video extends QVCListActivity implements ICastManager {
	/**
	 * Set to this activity in onCreate; the static setShowInfo casts it to Activity, and the
	 * background threads use it as their Context.
	 */
	private static Context mCntx = null;
	/**
	 * Created in onCreate on the main thread, so every post through it runs on the UI thread;
	 * onPause clears all of its pending callbacks.
	 */
	private static Handler mHandler = null;
	/**
	 * Debounce flag for the touch listener; it is true for 100 ms after a touch shows the
	 * controller.
	 */
	private static boolean bVideoIsBeingTouched = false;
	/**
	 * Screen width in pixels, read again in setUpVideoSize before each resize.
	 */
	private static int iDisplayWidth = 0;
	/**
	 * Last known orientation; onConfigurationChanged and onResume refresh it, and setUpVideoSize
	 * reads it to pick the layout.
	 */
	private static int iOrientation = 0;
	private RelativeLayout rlVideoContainer;
	/**
	 * Static handle to the player; updateVideoStream and onStart reassign it, and onPause and
	 * onResume pause and restart it.
	 */
	private static VideoView vvVideo;

	private TextView tvIROAError = null;
	private ProgressBar pbLoading = null;
	private Button channelButton = null;

	/**
	 * Set by the channel listener; onBackPressed then sends the user to the home page instead of
	 * only closing.
	 */
	private boolean bChannelChanged = false;

	/**
	 * Recreated each time the player reports it is prepared, and anchored to the video on touch.
	 */
	private static MediaController mController = null;
	private static Button btnRefresh = null;

	private static ProductListAdapter mProductListAdapter = null;
	private static ArrayAdapter<ProductListProduct> mArrayAdapter = null;
	private static List<ProductListProduct> mAryProductListProduct = null;
	private static TextView tvShowName = null;
	private static TextView tvShowTime = null;

	/**
	 * Text of the show last drawn by setShowInfo, so repeated calls with the same text do nothing;
	 * displayIROA resets it to empty so the next call redraws.
	 */
	private static String sCurrShow = "";
	/**
	 * Set only when onPause actually paused a playing video, so onResume restarts playback only in
	 * that case.
	 */
	private static boolean isVideoPaused = false;

	private static final String COREMETRICS_PAGE = "LIVE TV: ";

	private QVCMediaRouteManager mQvcMediaRouteManager = null;

	/**
	 * Read from the app settings in onCreate; null or blank leaves casting off and
	 * mQvcMediaRouteManager null.
	 */
	private String sGoogleCastReceiverId = null;


	/**
	 * First loaded from settings in addChannelButton, replaced on each channel pick, and sent to
	 * the cast route when one is selected.
	 */
	private ChannelDataEntry cdCurrentChannel = null;


	/**
	 * Runs when the user picks a channel: logs the page, reloads the list, retitles the bar,
	 * records the channel, marks the change, saves it, and then plays it either on the cast route
	 * or locally.
	 */
	private final ChannelListAdapter.ChannelSelectorListener channelListener = new ChannelListAdapter.ChannelSelectorListener() {
		@Override
		public void onChannelSelected(final ChannelDataEntry entry, int position) {
			HashMap<String, String> hmParams = new HashMap<String, String>();
			hmParams.put("pi", COREMETRICS_PAGE + entry.getDisplayText());
			CoreMetrics.talkToCoreMetrics(3, hmParams);

			displayIROA();

			updateActionBarTitle(entry.getDisplayText());

			cdCurrentChannel = entry;

			bChannelChanged = true;

			// The sales division is saved on its own thread; nothing waits for it, so playback
			// switches before the save finishes.
			final Thread savePrefsThread = new Thread() {
				public void run() {
					ChannelUtils.saveChannelSalesDivisionToPrefs(mCntx, entry.getSalesDivision());
				}
			};
			savePrefsThread.start();
			// With a manager and a selected route the new channel goes to the cast device; with no
			// manager or no route it plays in the local VideoView.
			if (mQvcMediaRouteManager != null) {
				if (mQvcMediaRouteManager.isRouteSelected()) {
					mQvcMediaRouteManager.setLiveStreamUrl(entry);
					mQvcMediaRouteManager.playLiveStream();
				} else {
					handleLocalVideoPlayback(entry);
				}
			} else {
				handleLocalVideoPlayback(entry);
			}
		}
	};

	/**
	 * The whole setup is inside one try, so any exception is logged and the activity stays open
	 * with whatever was set up before it.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		try {
			// Setup app variables
			mCntx = this;
			mHandler = new Handler();

			// showProgress ignores its own exceptions, so calling it before setContentView is
			// harmless.
			showProgress();

			// The display width is used to size the video view
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			iDisplayWidth = display.getWidth();
			iOrientation = getResources().getConfiguration().orientation;

			HashMap<String, String> hmParams = new HashMap<String, String>();
			hmParams.put("pi", "VIDEO PLAYER");
			CoreMetrics.talkToCoreMetrics(3, hmParams);

			// Set layout file
			setContentView(R.layout.video);

			rlVideoContainer = (RelativeLayout) findViewById(R.id.rlVideoContainer);
			tvIROAError = (TextView) findViewById(R.id.txtIroaError);
			pbLoading = (ProgressBar) findViewById(R.id.pbLoading);

			//**********************************************************************************
			// Below here is all related to the Channel Button on the action bar from the right
			//**********************************************************************************

			getSupportActionBar().setDisplayShowCustomEnabled(true);
			// Inflated with no parent; its layout comes from the params passed to setCustomView,
			// which pin it to the right edge and centre it vertically.
			View view = getLayoutInflater().inflate(R.layout.actionbar_channel_wrapper, null);
			ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			getSupportActionBar().setCustomView(view, layoutParams);

			//set up channel button
			addChannelButton(view);

			// CHROMECAST
			sGoogleCastReceiverId = GlobalCommon.getAppSetting("googlecast-receiverId");

			rlVideoContainer = (RelativeLayout) findViewById(R.id.rlVideoContainer);

			// Casting needs a valid receiver id, API 9+ and an installed store
			if((sGoogleCastReceiverId != null) && !(sGoogleCastReceiverId.trim().equals("")) && Build.VERSION.SDK_INT >= 9
					&& UtilityQVC.isGooglePlayStoreOrMarketInstalled(mCntx)){
				// Anything other than SUCCESS is passed to showGooglePlayServicesDialog, and no
				// cast manager is created.
				int googlePlayServicesCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
				if (googlePlayServicesCode == ConnectionResult.SUCCESS){
					Log.d("ID_NOT_NULL", "Adding button to UI");
					// The option to cast is available
					((ViewGroup) view).addView(getLayoutInflater().inflate(R.layout.media_route_button, null), 0);
					createMediaRouteManager(view);
				}else{
					// Prompt user to download Google Play Services
					showGooglePlayServicesDialog(googlePlayServicesCode);
				}
			}
			// CHROMECAST
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}


	/**
	 * super.onBackPressed closes the screen as usual; after a channel switch the home page is also
	 * started and finish is called explicitly.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		if (bChannelChanged) {
			//if a channel has been selected we want to go to the home page
			Intent homePageIntent = new Intent(this, HomePage.class);
			startActivity(homePageIntent);

			finish();
		}

	}

	/**
	 * Below the OS_ICE_CREAM_SANDWICH_1 API level the RTSP stream is used; at or above it the HLS
	 * stream is used.
	 */
	private boolean useRTSP() {
		return (Build.VERSION.SDK_INT < GlobalCommon.OS_ICE_CREAM_SANDWICH_1);
	}

	/**
	 * Inflates the channel button from its stub and loads the saved channel; with at least one
	 * entry in GlobalCommon.videoChannels a click logs the page and opens the channel dialog, and
	 * with none the button is hidden.
	 */
	private void addChannelButton(View view) {
		final ViewStub channelButtonStub = (ViewStub) view.findViewById(R.id.channelButtonStub);
		channelButton = (Button) channelButtonStub.inflate();
		cdCurrentChannel = ChannelUtils.getChannelDataEntryFromSettings(mCntx);

		if ((GlobalCommon.videoChannels != null) &&
				(GlobalCommon.videoChannels.size() >= 1)
				) {
			channelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<String, String> hmParams = new HashMap<String, String>();
					hmParams.put("pi", COREMETRICS_PAGE + "CHANNEL SELECTOR");
					CoreMetrics.talkToCoreMetrics(3, hmParams);
					List<ChannelDataEntry> channels = GlobalCommon.videoChannels;
					ChannelUtils.showChannelDialog(Video.this, channels, channelListener);
				}
			});
		} else {
			channelButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks the stream for this API level and hands it to updateVideoStream, which shows an alert
	 * when the URL is null.
	 */
	private void handleLocalVideoPlayback(ChannelDataEntry entry) {
		boolean useRTSP = useRTSP();
		String url = getStreamForCurrentVersion(entry, useRTSP);
		updateVideoStream(url);
	}

	/**
	 * Looks up the entry's stream map by the STREAM_TYPE name; a missing map or a missing stream
	 * type gives null, which callers treat as an unplayable channel.
	 */
	protected String getStreamForCurrentVersion(ChannelDataEntry entry,
			boolean useRTSP) {
		ChannelStreamEntry stream = null;
		if (useRTSP) {
			if (entry.getStreamTypes() != null) {
				stream = entry.getStreamTypes().get(ChannelStreamEntry.STREAM_TYPE.RTSP.toString());
			}
		} else {
			if (entry.getStreamTypes() != null) {
				stream = entry.getStreamTypes().get(ChannelStreamEntry.STREAM_TYPE.HLS.toString());
			}
		}
		String url = null;
		if (stream != null) {
			url = stream.getURL();
		}
		return url;
	}

	/**
	 * Attaches the error, prepared and (on API 17 and above) info listeners to vvVideo; it must
	 * run after vvVideo is bound in updateVideoStream.
	 */
	private void prepareVideoView() {
		vvVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				hideProgress();
				displayAlertDialog();
				// Returning true marks the error as handled, so VideoView does not show its own
				// error dialog in addition to this one.
				return true;
			}
		});

		vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Playback starts only once the stream is prepared; a new controller is made each
				// time and tied to the view.
				vvVideo.start();

				// Create a media controller
				mController = new MediaController(Video.this, false);
				vvVideo.setMediaController(mController);
			}
		});

		// The info listener is only set on API 17 and above
		if (Build.VERSION.SDK_INT >= 17) {
			// MEDIA_INFO_VIDEO_RENDERING_START exists only from API 17, which is why this listener
			// is gated; below that displayIROA hides the progress instead.
			vvVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {
				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					boolean isHandled = false;
					if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
						Log.i(getLocalClassName(), "Media Info:  End Buffering");
					}
					if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
						Log.i(getLocalClassName(), "Media Info:  Start Buffering");
					}
					if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
						Log.i(getLocalClassName(), "Media Info:  Start Video Rendering");
						isHandled = true;
						hideProgress();
					}
					if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
						Log.i(getLocalClassName(),
								"Media Info:  Video Track Lagging - Video too complex for decoder");
					}
					// Only the first rendered frame is reported as handled; buffering and lag
					// events are just logged.
					return isHandled;
				}
			});
		}
	}

	/**
	 * Shows progress, then either alerts on a null URL or binds the VideoView to the URL and
	 * attaches the listeners through prepareVideoView.
	 */
	@TargetApi(17)
	protected void updateVideoStream(String channelURL) {
		showProgress();
		if (channelURL == null) {
			// Alert the customer that there is an issue with the channel selected
			displayAlertDialog();
		} else {
			Log.d(getLocalClassName(), "== onStart == QVC TV stream URL: " + channelURL);
			vvVideo = (VideoView) findViewById(R.id.vvVideo);
			Uri stream = Uri.parse(channelURL);
			vvVideo.setVideoURI(stream);
			prepareVideoView();
		}
	}

	/**
	 * Plays the saved channel and loads the list; the channel entry is read with a second argument
	 * of false, and nothing plays when no entry is saved.
	 */
	@Override
	@TargetApi(17)
	public void onStart() {
		super.onStart();

		try {
			String url = null;
			boolean useRTSP = useRTSP();
			ChannelDataEntry cdEntry = ChannelUtils.getChannelDataEntryFromSettings(this, false);
			if (cdEntry != null) {
				updateActionBarTitle(cdEntry.getDisplayText());
				url = getStreamForCurrentVersion(cdEntry, useRTSP);
				updateVideoStream(url);
				displayIROA();
				if (mQvcMediaRouteManager != null) {
					mQvcMediaRouteManager.attachMediaRouterCallback();
				}
			}
			// With no saved entry the alert is shown here; with an entry but no URL,
			// updateVideoStream has already shown it, so it is not shown twice.
			if (url == null) {
				//We need to alert the customer that there is an issue with the channel selected
				if (cdEntry == null) displayAlertDialog();
			} else {
				vvVideo = (VideoView) findViewById(R.id.vvVideo);

				Uri stream = Uri.parse(url);

				vvVideo.setVideoURI(stream);

				vvVideo.setOnErrorListener(new MediaPlayer.OnErrorListener (){

					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						hideProgress();
						displayAlertDialog();
						return true;
					}

				});

				vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						vvVideo.start();

						// Create a media controller
						mController = new MediaController(Video.this, false);
						vvVideo.setMediaController(mController);

						// Every touch on the video is consumed; a touch shows the controller only
						// when the debounce flag is clear.
						vvVideo.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (!bVideoIsBeingTouched) {
									bVideoIsBeingTouched = true;

									mController.setAnchorView(findViewById(R.id.vvVideo));
									mController.show();

									// This allows the video to be touched again after 100ms
									mHandler.postDelayed(new Runnable() {
										public void run() {
											bVideoIsBeingTouched = false;
										}
									}, 100);
								}

								return true;
							}
						});
					}
				});
			}

			// Setup the refresh button
			btnRefresh = (Button) findViewById(R.id.btnRefresh);

			// The refresh button hides the list and reloads it; displayIROA's post makes the list
			// visible again only if items arrive.
			btnRefresh.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {

					getListView().setVisibility(View.INVISIBLE);
					displayIROA();

				}

			});

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onStart ==", e);
		}
	}

	protected void updateActionBarTitle(String channelName) {
		getSupportActionBar().setTitle(channelName);
	}

	/**
	 * Both views are only found by setShowInfo, so before its first call this does nothing.
	 */
	private void clearShowNameAndTime(){
		if( (tvShowName != null) && (tvShowTime != null) )
		{
			tvShowName.setText("");
			tvShowTime.setText("");
		}
	}

	/**
	 * Any exception from the action bar spinner is ignored, so this and hideProgress can be called
	 * at any point in the lifecycle.
	 */
	@Override
	public void showProgress() {
		try
		{
			getSherlock().setProgressBarIndeterminateVisibility(true);
		}
		catch( Exception e )
		{
		}
	}

	@Override
	public void hideProgress() {
		try
		{
			getSherlock().setProgressBarIndeterminateVisibility(false);
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * In portrait the video and its container get a height of width / 1.769; for a 1080 px wide
	 * screen that is 1080 / 1.769 = 610.5, cast to 610 px. In landscape both fill their parent.
	 */
	private void setUpVideoSize() {
		try
		{
			Log.d("setUpVideoSize", "Setting up video size");
			iDisplayWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

			VideoView vvVideo = (VideoView) findViewById(R.id.vvVideo);
			// In portrait mode, we want to constrain the size of the video
			if (iOrientation == Configuration.ORIENTATION_PORTRAIT) {
				vvVideo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
						(int) (iDisplayWidth / 1.769)));
				rlVideoContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
						(int) (iDisplayWidth / 1.769)));
			} else {
				vvVideo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
						RelativeLayout.LayoutParams.MATCH_PARENT));
				rlVideoContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
						LinearLayout.LayoutParams.MATCH_PARENT));
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== setUpVideoSize ==", e);
		}
	}	

	// ====================================================== 
	// Start of Private Methods 
	// ======================================================	
	private void displayIROA() {
		try {
			Log.d(getLocalClassName(), "== displayIROA ==");

			// Clear out existing data
			setListAdapter(null);
			clearShowNameAndTime();

			// Bring in the loading view
			tvIROAError.setVisibility(View.INVISIBLE);
			pbLoading.setVisibility(View.VISIBLE);

			Thread t = new Thread() {
				public void run() {
					ItemsRecentlyOnAirJSON iroaj = new ItemsRecentlyOnAirJSON();
					Date startDate = new Date();
					String isoFormattedDate = CalendarUtils.getIsoFormattedDate(startDate, false);
					// The URL is built for the current time formatted as ISO; the numeric
					// arguments are passed as they stand.
					String iroaURL = iroaj.buildUrlForIROA(mCntx, 4, 0, isoFormattedDate);
					ItemsRecentlyOnAirData iroad = iroaj.downlaodIROAData(iroaURL);

					// The shared list is read on the main thread in the post below and in
					// onListItemClick, so it is only assigned there.
					final List<ProductListProduct> aryProductListProduct = iroaj.fillProductListData(iroad, true);

					// Update the list
					mHandler.post(new Runnable() {
						public void run() {
							mAryProductListProduct = aryProductListProduct;

							// Download thumbnail images
							Thread downloadImages = new Thread(imagePull);
							downloadImages.start();

							// Reset so the next setShowInfo call redraws even if the show text is
							// unchanged.
							sCurrShow = "";

							// A null or empty result shows the error text and hides the spinner
							// instead of setting an adapter.
							if( mAryProductListProduct != null && (mAryProductListProduct.size() > 0) ) {
								getListView().setVisibility(View.VISIBLE);

								mArrayAdapter = new ArrayAdapter<ProductListProduct>(mCntx,
										android.R.layout.simple_list_item_1, mAryProductListProduct);

								// Setup the ListAdapter if make sure we actually
								// have a valid data to handle
								if(mArrayAdapter.getCount() > 0)
								{
									mProductListAdapter = new ProductListAdapter(mCntx, mArrayAdapter, true);
									setListAdapter(mProductListAdapter);
								}
							}
							else
							{
								tvIROAError.setVisibility(View.VISIBLE);
								pbLoading.setVisibility(View.INVISIBLE);
							}

							// Below API 17 there is no info listener to hide the progress
							if (android.os.Build.VERSION.SDK_INT < 17)
								hideProgress();
						}
					});
				}
			};

			t.start();

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== displayIROA ==", e);
		}
	}

	/**
	 * Walks the shared product list on a background thread, prefetches a small image for each real
	 * product into ImageCache, marks each item, and finally posts an adapter refresh to the main
	 * thread.
	 */
	private final Thread imagePull = new Thread() {
		public void run() {
			try {
				if (mAryProductListProduct != null) {
					for (int i = 0; i < mAryProductListProduct.size(); i++) {
						try {
							Context ctxt = getApplicationContext();
							ProductListProduct productListProduct = mAryProductListProduct.get(i);
							// Placeholder rows, whose marketing text is NEXT_N_ITEMS or "No
							// results found", are skipped for download but still marked as pulled
							// below.
							if ((productListProduct.strMarketingText == null) ||
									((!productListProduct.strMarketingText.equals(GlobalCommon.NEXT_N_ITEMS)) &&
											(!productListProduct.strMarketingText.equals("No results found")))) {
								String strImageURL = GlobalCommon.getAppSetting("url-image-path");
								// The "%@" slots in the template are filled in order; for product
								// number A12345 they become a, 45, a12345, .001 and ?, and the
								// small-image suffix is then appended.
								strImageURL = strImageURL.replaceFirst("%@", productListProduct.strProductNbr.substring(0, 1).toLowerCase());
								strImageURL = strImageURL.replaceFirst("%@", productListProduct.strProductNbr.substring(productListProduct.strProductNbr.length() - 2));
								strImageURL = strImageURL.replaceFirst("%@", productListProduct.strProductNbr.toLowerCase());
								strImageURL = strImageURL.replaceFirst("%@", ".001");
								strImageURL = strImageURL.replaceFirst("%@", "?");
								strImageURL = strImageURL.concat(GlobalCommon.getAppSetting("img-small"));

								ImageCache.getImageForUrl(ctxt, strImageURL, false);
							}
							productListProduct.bImagesPulled = true; // Let the View Holder know to pull the image
						} catch (Exception e) {
							// A failure for one item, such as substring on a product number
							// shorter than two characters, is logged and the loop moves on without
							// marking that item.
							Log.e(getLocalClassName(), "== imagePull ==", e);
						}
					}
				}

				// The adapter refresh is posted because list adapters must be changed on the UI
				// thread.
				if (mArrayAdapter != null) {
					mHandler.post(new Runnable() {
						public void run() {
							mArrayAdapter.notifyDataSetChanged();
						}
					});
				}
			} catch (Exception e) {
				Log.e(getLocalClassName(), "== imagePull ==", e);
			}
		}
	};

	/**
	 * Static so it can be called without an instance; it finds the show views through mCntx each
	 * call and does nothing when they are missing or the text equals sCurrShow.
	 */
	public static void setShowInfo(final String name) {
		try {
			tvShowName = (TextView)((Activity)mCntx).findViewById( R.id.tvShowName );
			tvShowTime = (TextView)((Activity)mCntx).findViewById( R.id.tvShowTime );
			final RelativeLayout rlShowInfo = (RelativeLayout)((Activity)mCntx).findViewById( R.id.rlShowInfo );

			if( (tvShowName != null) && !sCurrShow.equals(name) )
			{
				Log.d( Video.class.getSimpleName(), "== setShowName == " + name );
				sCurrShow = name;

				// Splits on LF or CRLF; "Name\nTime" gives lines[0] = "Name" for the show name and
				// lines[1] = "Time" for the time.
				final String lines[] = sCurrShow.split("\\r?\\n");			

				final Animation animationFadeIn = AnimationUtils.loadAnimation(mCntx, R.anim.slide_right_in);
				animationFadeIn.setAnimationListener(new Animation.AnimationListener(){			

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {					
					}

					@Override
					public void onAnimationEnd(Animation animation) {
					}

				});		

				Animation animationFadeOut = AnimationUtils.loadAnimation(mCntx, R.anim.slide_right_out);
				animationFadeOut.setAnimationListener(new Animation.AnimationListener(){			

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {					
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The text is swapped only after the slide-out ends, so the old show
						// slides out and the new one slides in.
						rlShowInfo.startAnimation(animationFadeIn);

						tvShowName.setText(lines[0]);
						tvShowTime.setText(lines[1]);
					}

				});		

				rlShowInfo.startAnimation(animationFadeOut);
			}
		}
		catch( Exception e )
		{
			Log.e( Video.class.getSimpleName(), "== setShowName ==", e );
		}
	}	

	/**
	 * In the UK market the message sends the user to the home page on OK; elsewhere OK records
	 * QVCTV as the place to return to and opens the recently-on-air product list.
	 */
	private void displayAlertDialog(){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("");
		if(GlobalCommon.isCurrentMarket("UK")) {
			//There is no IROA for the UK. So just exit out.
			ad.setMessage(getString(R.string.device_issue));

			ad.setPositiveButton("OK", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int arg1) {

					Intent i = new Intent(Video.this, HomePage.class);
					startActivity(i);

				}

			});
		}else {
			//We need to alert the customer that there is an issue with the device or the channel selected
			ad.setMessage(String.format(getString(R.string.device_issue_return_IROA), getString(R.string.IROA)));

			ad.setPositiveButton("OK", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface arg0, int arg1) {

					GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_QVCTV;
					GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOQVCTV;

					Intent i = new Intent(Video.this, ProductList.class);
					i.putExtra("ItemsRecentlyOnAir", "ItemsRecentlyOnAir");
					startActivity(i);
				}

			});	
		}
		ad.show();
	}

	// ====================================================== 
	// Start of Protected Methods 
	// ======================================================
	@Override
	protected void onPause() {
		super.onPause();

		try {
			Log.d(getLocalClassName(), "== onPause ==");

			hideProgress();
			// Passing null removes every pending post, including a list update from displayIROA,
			// the adapter refresh and the touch-flag reset; they are discarded, not deferred.
			mHandler.removeCallbacksAndMessages(null);

			if (mQvcMediaRouteManager != null) {
				mQvcMediaRouteManager.removeMediaRouterCallback();
			}

			if (vvVideo != null && vvVideo.isPlaying()) {
				isVideoPaused = true;
				vvVideo.pause();
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onPause ==", e);
		}
	}	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		try {
			Log.d(getLocalClassName(), "== onConfigurationChanged ==");

			iOrientation = getResources().getConfiguration().orientation;

			LinearLayout llLast25 = (LinearLayout) findViewById(R.id.llLast25List);
			if( llLast25 != null )
			{
				if (iOrientation == Configuration.ORIENTATION_LANDSCAPE) {
					getSupportActionBar().hide();				
					llLast25.setVisibility(View.GONE);
				} else if (iOrientation == Configuration.ORIENTATION_PORTRAIT) {
					getSupportActionBar().show();
					llLast25.setVisibility(View.VISIBLE);
				}
			}

			setUpVideoSize();
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onConfigurationChanged ==", e);
		}
	}	

	@Override
	protected void onResume() {
		super.onResume();

		try {
			Log.d(getLocalClassName(), "== onResume ==");

			//CHROMECAST
			if (mQvcMediaRouteManager != null) {
				mQvcMediaRouteManager.attachMediaRouterCallback();
				if (mQvcMediaRouteManager.isRouteSelected()) {
					if (!mQvcMediaRouteManager.isPlaying()) {
						mQvcMediaRouteManager.joinRunningApplication();
					}
					hideProgress();
				}
			}
			iOrientation = getResources().getConfiguration().orientation;

			LinearLayout llLast25 = (LinearLayout) findViewById(R.id.llLast25List);
			if( llLast25 != null )
			{
				if (iOrientation == Configuration.ORIENTATION_LANDSCAPE) {
					getSupportActionBar().hide();				
					llLast25.setVisibility(View.GONE);
				} else if (iOrientation == Configuration.ORIENTATION_PORTRAIT) {
					getSupportActionBar().show();
					llLast25.setVisibility(View.VISIBLE);
				}
			}

			setUpVideoSize();

			if (vvVideo != null && isVideoPaused) {
				isVideoPaused = false;
				vvVideo.start();
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onResume ==", e);
		}
	}	

	@Override
	protected void onRestart() {
		super.onRestart();

		try {
			Log.d(getLocalClassName(), "== onRestart ==");
			
			finish();
			startActivity(getIntent());
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onRestart ==", e);
		}
	}

	@Override
	protected void onStop() 
	{
		try 
		{
			Log.d(getLocalClassName(), "== onStop ==");
			if (mQvcMediaRouteManager != null) 
			{
				final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

				if (pm.isScreenOn()) 
				{
					if (mQvcMediaRouteManager.isRouteSelected()) 
					{
						mQvcMediaRouteManager.partiallyTearDown();
						Log.d("onStop() - Videos", "partially tearing down the Live Tv");
					}
				}                                            
				mQvcMediaRouteManager.removeMediaRouterCallback();
			}
		} 
		catch (Exception e) 
		{
			Log.e(getLocalClassName(), "== onStop ==", e);
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			if (mQvcMediaRouteManager != null) {
				if (mQvcMediaRouteManager.isRouteSelected()) {
					Log.d("onDestroy() - Videos", "tearing down the Live Tv");
					mQvcMediaRouteManager.partiallyTearDown();
				}
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onDestroy ==", e);
		}
	}

	/**
	 * Gives the manager the application context, the video container, this activity as its
	 * ICastManager and the receiver id, then adds its cast button to the action bar view.
	 */
	private void createMediaRouteManager(View view) {
		mQvcMediaRouteManager = new QVCMediaRouteManager(getApplicationContext(), rlVideoContainer, this, sGoogleCastReceiverId);
		mQvcMediaRouteManager.createCastButton(view);
	}

	/**
	 * getErrorDialog can return null for codes it has no dialog for, so nothing is shown then.
	 */
	private void showGooglePlayServicesDialog(int googlePlayServicesCode) {

		int requestCode = 0;
		Dialog getPlayServices = GooglePlayServicesUtil.getErrorDialog(googlePlayServicesCode, this, requestCode);
		if (getPlayServices != null)
		{
			getPlayServices.show();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		try {
			Log.d(getLocalClassName(), "== onListItemClick ==");

			ProductListProduct plp = mAryProductListProduct.get(position);

			if (plp != null) {
				if (plp.iGroupItem == -1) {
					GlobalCommon.iActivityToReturnTo = GlobalCommon.iTopParent;

					Intent i = new Intent(this, ProductList.class);
					i.putExtra( "Product Group", plp.strProductNbr );	
					i.putParcelableArrayListExtra("aryProductListProduct", (ArrayList) mAryProductListProduct);
					startActivity(i);
					finish();
				}
				else
				{
					Intent i = new Intent(this, Detail.class);
					i.putExtra("PRODUCT_NBR", plp.strProductNbr);
					startActivity(i);
				}
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onListItemClick ==", e);
		}
	}

	@Override
	public void updateProgressInActivity(boolean shouldDisplayProgress) {
		if (shouldDisplayProgress) {
			showProgressActionBarOnly();
		} else {
			hideProgress();
		}
	}

	@Override
	public void routeHasBeenSelected(MediaRouter.RouteInfo route) {
		if (route != null) {
			if (!route.isDefault()) {
				if (!mQvcMediaRouteManager.isPlaying()) {
					mQvcMediaRouteManager.setLiveStreamUrl(cdCurrentChannel);
					Log.d("QVCMediaRouteManager", "Route selected for live stream playing...");
					mQvcMediaRouteManager.playLiveStream();
				}
			}
		}
	}

	@Override
	public void routeHasBeenUnselected(LimelightMediaData mediaData, int position) {
		Log.d("routeHasBeenUnselected", "The route is being unselected.");
		setUpVideoSize();
	}

	@Override
	public void setActivitiesOrientation(int orientation) {
		switch (orientation) {
		case 0:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case 1:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			break;
		default:
			break;
		}
	}

	@Override
	public void nowPlaying(int position) {
		// Do nothing here
	}

	@Override
	public void showErrorDialog(String title, String message, String btnText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);			
		builder.setTitle(title)
		.setMessage(message)
		.setNeutralButton(btnText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mQvcMediaRouteManager.destroyCastManager();
			}
		});

		Dialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean response = false;
		if (mQvcMediaRouteManager != null) {
			if (mQvcMediaRouteManager.isRouteSelected()) {
				response = mQvcMediaRouteManager.updateKeyEvent(event);
			}
		}
		return (!response) ? super.dispatchKeyEvent(event) : response;
	}
}
