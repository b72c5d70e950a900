/*
 * Shows a product's videos in an activity that either plays one video URL passed in the intent or
 * lists every media item found for the product. In list mode a plain thread searches for the
 * product's media, starts one thread per item to fetch its encodings, joins them all, then posts
 * mPostDownloadRunnable to the UI thread to fill the list. If the search finds nothing,
 * DownloadEcommerceLimelightTask loads a single fallback clip into mMediaDataBackup, or a dialog
 * closes the activity. When a cast route is selected, playback goes to mQvcMediaRouteManager,
 * whose listener callbacks are attached and removed as the lifecycle moves.
 */
package com.evtetra.ProductVideos;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.AsyncTask;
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.evtetra.Chromecast.ICastManager;
import com.evtetra.Chromecast.QVCMediaRouteManager;
import com.evtetra.ProductDetail.ProductGallery;
import com.evtetra.ProductDetail.ProductVideoData;
import com.evtetra.R;
import com.evtetra.limelight.LimelightEncoding;
import com.evtetra.limelight.LimelightMedia;
import com.evtetra.limelight.LimelightMediaData;
import com.evtetra.limelight.LimelightMediaJSON;
import com.evtetra.limelight.LimelightMediaUrlProvider;
import com.evtetra.limelight.LimelightPropertiesJSON;
import com.evtetra.limelight.LimelightSearchJSON;
import com.evtetra.limelight.LimelightSearchUrlProvider;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCListActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Besides being the list activity, implements the ICastManager callbacks (progress, route
 * selection, orientation, error dialogs, now-playing row) that mQvcMediaRouteManager calls back
 * into.
 */
public class ProductVideos extends QVCListActivity implements ICastManager

{
	/**
	 * Filled from the PRODUCT_NBR extra in list mode. Used for the page view, the title, the
	 * gallery intent, the cast data, and the search when no group item number was given.
	 */
	private String mProductNumber = "";
	
	//Product number for a group set
	private String strGroupItemNumber = null;
	
	private QVCVideoView mVideo = null;
	private ListView mVideoList	= null;
	/**
	 * Written by the search thread and read on the UI thread only after mPostDownloadRunnable is
	 * posted. It stays null until then, which routeHasBeenSelected checks.
	 */
	private LimelightMediaData mMediaData = null;
	/**
	 * Set only by the fallback task. When non-null, the thumbnail touch handler plays from it
	 * instead of mMediaData.
	 */
	private LimelightMediaData mMediaDataBackup = null;
	private Display mDisplay			= null;
	private String mVideoURL	= "";
	private MediaController mController = null;
	private ProductVideosListAdapter mAdapter	= null;
	/**
	 * Static, so the flag is shared by every instance of this activity. It is set in onPause when
	 * a playing video is paused, and cleared in onResume when playback restarts.
	 */
	private static boolean isVideoPaused = false;
	/**
	 * Debounce flag for the video touch listener. It is true for 100 ms after a touch is handled.
	 */
	private boolean mVideoIsBeingTouched	= false;
	private Handler mHandler	= null;
	/**
	 * Lets setVideoBackground act only on its first call.
	 */
	private boolean mInitialLoad = true;
	/**
	 * While true, touching the thumbnail plays the default video. It is cleared after that first
	 * play or by any list click.
	 */
	private boolean mDefaultVidPlay = true;
	/**
	 * Only the "llShowClip" entry is read, to pick the fallback clip. It stays null when the
	 * intent has no EcomProductVideoList extra.
	 */
	private HashMap<String,ProductVideoData> mProductVideoData	= null;
	/**
	 * Passed to buildEncodingsUrl for the fallback clip, so it follows the same API-level rule as
	 * GetEncodingsRunnable.
	 */
	private boolean isHLSPrimary = false;
	 
	//Google Cast Stuff
	private QVCMediaRouteManager mQvcMediaRouteManager = null;
	private String sUrlProductImage = null;
	/**
	 * Read from app settings. A null or blank value means no cast button and no route manager are
	 * created.
	 */
	private String sGoogleCastReceiverId = null;
	
	
    @TargetApi(17)
	@Override
    public void onCreate(Bundle icicle) 
    {
        super.onCreate(icicle);
        setContentView(R.layout.product_videos);
        
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        
        // Inflated with no parent, so its layout params are supplied separately to setCustomView
        // below.
        View view = getLayoutInflater().inflate(R.layout.product_videos_action_bar, null);
        //Set the layout of the ActionBar View to not be as long as the Navigation Bar 
        //Nor should it fill the parent.
        ActionBar.LayoutParams ac = new ActionBar.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        
        getSupportActionBar().setCustomView(view, ac);
        
        Button btnPhotos = (Button) view.findViewById(R.id.btnViewPhotos);
        
        //Devices at Honeycomb or above use HLS as the primary encoding
        if (android.os.Build.VERSION.SDK_INT >= GlobalCommon.OS_HONEYCOMB_1) {
			isHLSPrimary = true;
		}
        //Chromecast
        sGoogleCastReceiverId = GlobalCommon.getAppSetting("googlecast-receiverId");
        // The cast button is added only when every check passes: a non-blank receiver id, API 9 or
        // newer, a store app installed, and Play services reporting SUCCESS. A non-success code
        // shows the Play services error dialog instead.
        if (sGoogleCastReceiverId != null && ! sGoogleCastReceiverId.trim().equals("")) {
			Log.d("ID_NOT_NULL", "Adding button to UI");
			
			if (android.os.Build.VERSION.SDK_INT >= 9) {
				if (UtilityQVC.isGooglePlayStoreOrMarketInstalled(getApplicationContext())) {
					int googlePlayServicesCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext());
					if (googlePlayServicesCode == ConnectionResult.SUCCESS) {
						//Let activity continue w/o showing any error messages
						((ViewGroup) view).addView(getLayoutInflater().inflate(R.layout.media_route_button, null) ,((ViewGroup)view).getChildCount()-1);
						createMediaRouteManager(view);
					} else {
					    showGooglePlayServicesDialog(googlePlayServicesCode);
					}
				}
			}
        }
        
        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
        GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_DETAIL;
        
        mHandler = new Handler();
        
        mDisplay = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        
        mVideo = (QVCVideoView) findViewById(R.id.vvVideo);
        // Height is 0.583 of the display width, truncated. For example, a 720 px wide display
        // gives (int)(719.76/1.715…) — more simply, 720 × 0.583 = 419.76, so 419 px.
        // onConfigurationChanged and onResume reuse this formula for portrait.
        mVideo.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(mDisplay.getWidth()*.583)));
        
        
		// The controller is created only once the player is prepared. Until then mController is
		// null, and touches show nothing.
		mVideo.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
		
				mController = new MediaController(ProductVideos.this);
				mController.setMediaPlayer(mVideo);
				mVideo.setMediaController(mController);
				
			}
	    });
		
		mVideo.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// One touch gesture fires several events. The flag ignores events for 100 ms after
				// the first, so show() runs once per burst. Returning true consumes every event.
				if(!mVideoIsBeingTouched) {
					mVideoIsBeingTouched = true;
					
					if(mController != null) {
						mController.setAnchorView(findViewById(R.id.vvVideo));
						mController.show();
					}
					
					//reset check after a short time
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mVideoIsBeingTouched = false;
						}
					}, 100);
				}
				
				return true;
			}
		});
		
		// MEDIA_INFO_VIDEO_RENDERING_START exists from API 17. On older devices, onListItemClick
		// hides the progress with a 5-second timer instead.
		if(android.os.Build.VERSION.SDK_INT >= 17) {
			mVideo.setOnInfoListener(new OnInfoListener() {
				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					if(what==MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
						hideProgress();
					}
					return false;
				}
			});
		}
		
		mVideoList = getListView();
		
		Intent i = getIntent();
        
		//Check if working with sets
		strGroupItemNumber =  i.getStringExtra("GROUP_ITEM_NBR");
		sUrlProductImage  = i.getStringExtra("PRODUCT_IMAGE");
		
		// A VIDEO_URL longer than one character selects single-video mode. The video plays at once
		// in landscape, and the list, divider, play icon and photos button are hidden. Shorter or
		// missing URLs fall through to list mode.
		if(i.getStringExtra("VIDEO_URL")!=null && i.getStringExtra("VIDEO_URL").length()>1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			mVideoURL = i.getStringExtra("VIDEO_URL");
			
			mVideo.setVideoPath(mVideoURL);
			mVideo.start();
			
			//set title and hide the photos button
			getSupportActionBar().setTitle("Video");
			btnPhotos.setVisibility(View.GONE);
			
			//hide videos list and divider bar from view
			mVideoList.setVisibility(View.GONE);
			findViewById(R.id.vDivider).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.ivPlay)).setVisibility(View.GONE);
			
			Log.d(this.getLocalClassName(),"Playing video at: " + mVideoURL);
		}
		else {

			// The progress stays visible until mPostDownloadRunnable or the fallback task decides
			// what to show.
			showProgressActionBarOnly();
			mAdapter = new ProductVideosListAdapter(this, 1);
			
			if(getIntent()!=null) {
				mProductNumber = getIntent().getStringExtra("PRODUCT_NBR");
				
				if(i.hasExtra("EcomProductVideoList")) {
					mProductVideoData	= (HashMap<String,ProductVideoData>) i.getSerializableExtra("EcomProductVideoList");
				}
				
		
				CoreMetrics.submitPageView("VIDEO-PRODUCTDETAIL:" + mProductNumber);
				getSupportActionBar().setTitle(mProductNumber);
		        
				btnPhotos.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(ProductVideos.this, ProductGallery.class);
						i.putExtra("PRODUCT_NBR", mProductNumber);
						if (strGroupItemNumber != null ) {
							i.putExtra("GROUP_ITEM_NBR", strGroupItemNumber);
						}
						// Request code 25 is passed to the gallery, and the group item number is
						// forwarded only when present.
						startActivityForResult(i,25);
					}
				});
		
			    TextView tvDisclaimer = (TextView) findViewById(R.id.tvVideoDisclaimer);
			    String disclaimer = GlobalCommon.getAppSetting("video-disclaimer");
			    // A non-empty app setting overrides the built-in disclaimer string.
			    if(disclaimer != null && disclaimer.length() > 0) {
			    	tvDisclaimer.setText(disclaimer);
			    }
			    else {
		            tvDisclaimer.setText(getString(R.string.videos_disclaimer));
			    } 
			    	
	
				//search Limelight for the product's media
				Thread t = new Thread(mGetSearchDataRunnable);
				// The search runs on a plain thread. UI work resumes through runOnUiThread at the
				// end of mGetSearchDataRunnable.
				t.start();
				
			
			}
		
		}
    }
    
    /**
     * Creates a Media Router Button & adds it to the current activity. Understand
     *  that this has to be called AFTER the local QVC ActionBar is created.
     *  
     * @param view The current layout to which the button will be added
     */
    private void createMediaRouteManager(View view) {
    	RelativeLayout rlVideoContainer = (RelativeLayout) findViewById(R.id.rlVideoContainer);
    	// Passes this activity as the ICastManager, so the manager's callbacks land in the
    	// overrides below.
    	mQvcMediaRouteManager = new QVCMediaRouteManager(getApplicationContext(), rlVideoContainer, this,sGoogleCastReceiverId);
    	
    	mQvcMediaRouteManager.createCastButton(view);
    }
    
    /**
     * Runs on the UI thread after every encoding thread has been joined. The adapter is set even
     * when no media was found.
     */
    private Runnable mPostDownloadRunnable = new Runnable() {
		@Override
		public void run() {
			Log.d(ProductVideos.class.getSimpleName(), "== mPostDownloadRunnable ==");
			mAdapter.setMedia(mMediaData);
			mVideoList.setAdapter(mAdapter);
				
			//hide progress if media was found, otherwise fall back to the ecommerce show clip
			if(mMediaData.media != null && mMediaData.media.size() >= 1) {
				hideProgress();
			}
			else {
				boolean fallbackStarted = false;
				if( mProductVideoData!= null && mProductVideoData.size() >0 ){
					
					if(mProductVideoData.containsKey("llShowClip")) {
				    	
						DownloadEcommerceLimelightTask mBackupLimelightVideoTask = new DownloadEcommerceLimelightTask();
						ProductVideoData videoShowClip		= mProductVideoData.get("llShowClip");
						
						if(videoShowClip != null && videoShowClip.content != null) {
							mBackupLimelightVideoTask.execute(videoShowClip.content);
							fallbackStarted = true;
						}
					}
				}
				if(!fallbackStarted) {
					hideProgress();
					displayNoVideosDialog();
				}
			}
			
			
					
		}
	};
	
	/**
	 * Task to download the properties and encodings of the ecommerce fallback video
	 */
	private class DownloadEcommerceLimelightTask extends AsyncTask<String, Void, List<LimelightEncoding>> {
		
		/**
		 * The first argument to execute(), which is the fallback clip's content string.
		 */
		private String mMediaId = null;
		private List<LimelightEncoding> mEncodings = null;
		
		private String mUrlEncodings = null;
		
		private String mUrlProperties = null;

		@Override
		protected List<LimelightEncoding> doInBackground(String... params) {
			Log.d(this.getClass().getSimpleName(),"using ecommerce fallback...");
			
			
			LimelightSearchUrlProvider searchUrlProvider = new LimelightSearchUrlProvider();
			
			if(params!=null) {
				mMediaId = params[0]; 
			}
			
			// With a null or empty id both URLs stay null, so encodings are skipped and the task
			// returns null.
			if(mMediaId!=null && !mMediaId.equals("")) {
				mUrlProperties = searchUrlProvider.buildPropertiesUrl(mMediaId);
				mUrlEncodings = searchUrlProvider.buildEncodingsUrl(mMediaId,isHLSPrimary);

			}
			
			LimelightPropertiesJSON lsJSONProperties = new LimelightPropertiesJSON();
			// Writes the shared field on the background thread. onPostExecute reads it afterwards
			// on the UI thread.
			mMediaDataBackup	= lsJSONProperties.getPropertiesData(mUrlProperties);
			
			
			if(mUrlEncodings!=null) {
				LimelightMediaJSON mediaJSON = new LimelightMediaJSON(mMediaId,mUrlEncodings);
				mEncodings = mediaJSON.getMediaData();
			}
			
			return mEncodings;
		}
		
		@Override
	    public void onPostExecute(List<LimelightEncoding> mEncodings) {
			
			if(mMediaDataBackup!=null) {
				
				if(mMediaDataBackup.media!=null && mMediaDataBackup.media.size() > 0) {
					// Only the first media item receives the fetched encodings, because the task
					// handles a single media id.
					mMediaDataBackup.media.get(0).encodings = mEncodings;
				
					updateAdapter();
				}
				else {
					displayNoVideosDialog();
				}
			}
			else {
				displayNoVideosDialog();
			}
		}
	}
	
	private void updateAdapter() {
		hideProgress();
		
		//set adapter to fill ListView
		mAdapter.setMedia(mMediaDataBackup);
		// Reuses the same adapter as the search path, so the fallback item replaces whatever list
		// was set before.
		mVideoList.setAdapter(mAdapter);
			
		//notify the user if there is nothing to play
		if(mMediaDataBackup.media == null && mMediaDataBackup.media.size() < 1) {
			displayNoVideosDialog();
		}
	}

   
    /**
     * Shows the thumbnail preview behind the video view and plays the default video
     * the first time the preview is touched.
     */
    public void setVideoBackground(Bitmap b) {
    	// Only the first call sets the thumbnail and replaces the onCreate touch listener. After
    	// that, touching the video no longer shows the controller through that listener.
    	if(mInitialLoad) {
	    	mVideo.setBackgroundDrawable(new BitmapDrawable(b));
	    	mInitialLoad = false;
	    	mVideo.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent ev) {
					try {
						if(mDefaultVidPlay) {
							Log.d(ProductVideos.this.getLocalClassName(), "Thumbnail preview clicked - playing default video");
							showProgressActionBarOnly();
							// Plays the first encoding of the first media item, preferring the
							// fallback data. Any exception, such as from an empty list, is caught
							// and logged.
							if(mMediaDataBackup!=null && mMediaDataBackup.media!=null) {
								mVideo.setVideoPath(mMediaDataBackup.media.get(0).encodings.get(0).url);
								Log.i("PDVideo Encoding:  ",mMediaDataBackup.media.get(0).encodings.get(0).url);
							}
							else {
								mVideo.setVideoPath(mMediaData.media.get(0).encodings.get(0).url);
								Log.i("PDVideo Encoding:  ",mMediaData.media.get(0).encodings.get(0).url);
							}
			    			mVideo.start();
			    			mVideo.setBackgroundDrawable(null);
			    			mDefaultVidPlay = false;
			    			// Highlights row 0 in the list as the one playing.
			    			mAdapter.setCurrentlyPlaying(0);
			    			((ImageView) findViewById(R.id.ivPlay)).setVisibility(View.GONE);
			    		}
					} catch(Exception e) {
		    			Log.e(ProductVideos.this.getLocalClassName(), "Error playing default video", e);
		    		}
	    			
					// Returning false leaves the touch event unconsumed.
					return false;
				}
			});
    	}
    }
    
    /**
     * Retrieve the necessary encodings for the relevant product. If this is called, it is assumed that
     * the search request to Limelight was successful.
     */
    private class GetEncodingsRunnable implements Runnable {
		/**
		 * This is the same object held in mMediaData.media, so filling its encodings here updates
		 * the list data in place.
		 */
		private LimelightMedia mMedia;
		
		public GetEncodingsRunnable(LimelightMedia media) {
			mMedia = media;
		}

		@Override
		public void run() {
			LimelightMediaUrlProvider url;
			
			/*
			 * Decide which encoding type should be primary. Devices at Honeycomb or above
			 * primarily show HLS, while older devices primarily show
			 * mobileh264 encoding
			 */
			if (Build.VERSION.SDK_INT >= GlobalCommon.OS_HONEYCOMB_1) {
				// API level picks the encoding type: "httplivestreaming" on Honeycomb and newer,
				// "mobileh264" below.
				Log.d(getLocalClassName(), "Using HLS Product Video");
				url = new LimelightMediaUrlProvider(mMedia.MediaId, "httplivestreaming");
			} else {
				Log.d(getLocalClassName(), "Using H264 Product Video");
				url = new LimelightMediaUrlProvider(mMedia.MediaId, "mobileh264");
			}
			
			Log.d("Limelight", "Searching for encodings for media: " + url.getUrl());	
			LimelightMediaJSON mediaJSON = new LimelightMediaJSON(mMedia.MediaId, url.getUrl());
			// The join in mGetSearchDataRunnable makes this write visible to the UI runnable
			// posted after it.
			mMedia.encodings = mediaJSON.getMediaData();
		}
    	
    }
    
    /**
     * Runnable to run off the main UI thread, and spins off threads to retrieve encodings if the product is found in
     * the Limelight database. 
     */
    private Runnable mGetSearchDataRunnable = new Runnable() {

		@Override
		public void run() {
			LimelightSearchUrlProvider url;
			
			// The group item number, when given, is searched instead of the product number.
			if(strGroupItemNumber == null ) {
				url = new LimelightSearchUrlProvider(mProductNumber);
			}
			else {
				url = new LimelightSearchUrlProvider(strGroupItemNumber);
			}
			
			Log.d("Limelight", "Searching for media for product: " + url.getUrl());
			LimelightSearchJSON lsJSON = new LimelightSearchJSON();
			
			String searchUrl = url.getUrl();
			mMediaData = lsJSON.getSearchData(searchUrl);
			
			// Every thread is started before any is joined, so the downloads overlap. For example,
			// three media items start three threads, then the loop waits on each in turn.
			List<Thread> threads = new ArrayList<Thread>();
			Thread t;
			
			for(LimelightMedia media : mMediaData.media) {
				t = new Thread(new GetEncodingsRunnable(media));
				threads.add(t);
				t.start();
			}
			
			//Wait for all downloads to complete (if any threads are running)
			try {
				for(Thread thread : threads) {
					thread.join();
				}
			} catch (InterruptedException e) {
				Log.e(ProductVideos.class.getSimpleName(), "== mGetSearchDataRunnable == InterruptedException occurred waiting for threads to finish", e);
			}

			runOnUiThread(mPostDownloadRunnable);			
		}
    	
    };
	
    /**
     * Gives the user a pop-up displaying Google Play Services needs to be updated.
     * 
     * @param googlePlayServicesCode
     */
    private void showGooglePlayServicesDialog(int googlePlayServicesCode) {
	    // Get the error dialog from Google Play services
	    int requestCode = 0;
		// Request code 0. A null dialog means Play services offers no dialog for this code, so
		// nothing is shown.
		Dialog getPlayServices = GooglePlayServicesUtil.getErrorDialog(googlePlayServicesCode, this, requestCode);
	    // If Google Play services can provide an error dialog
	    if (getPlayServices != null) {
	    	getPlayServices.show();
	    }
	}
    
    /**
	 * Creates a dialog that informs the user that there are no videos for this product
	 */
	private void displayNoVideosDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.no_videos)
			   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				   public void onClick(DialogInterface dialog, int id) {
					   // Before finishing, the navigation globals are changed from the detail
					   // values set in onCreate.
					   GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
					   GlobalCommon.iTopParent = 25;
					   finish();
				   }
			   });
	
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Landscape hides the action bar and list and lets the video fill the container. Portrait
	 * restores the 0.583-of-width height. Nothing changes if llVideoList is absent or the
	 * orientation is neither, and exceptions are only logged.
	 */
	public void onConfigurationChanged(Configuration newConfig) { 
	    super.onConfigurationChanged(newConfig);
	    
	    try {
	    	Log.d(this.getLocalClassName(), "== onConfigurationChanged ==");
	    	LinearLayout llVideos = (LinearLayout) findViewById(R.id.llVideoList);
	    	RelativeLayout rlContainer = (RelativeLayout)findViewById(R.id.rlVideoContainer);
	    	
	    	if(llVideos!=null) {
	    		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	            	getSupportActionBar().hide();
	            	llVideos.setVisibility(LinearLayout.GONE);
	            	           	
	            	mVideo = (QVCVideoView) findViewById(R.id.vvVideo);
	            	mVideo.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	            	rlContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
	            }
	            else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
	            	getSupportActionBar().show();
	            	llVideos.setVisibility(LinearLayout.VISIBLE);
	            				            	
	            	mVideo = (QVCVideoView) findViewById(R.id.vvVideo);
	            	mVideo.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(mDisplay.getWidth()*.583)));
	            	rlContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(mDisplay.getWidth()*.583)));
	            }
	    	}
    	} catch(Exception e) {
    		Log.e(this.getLocalClassName(), "== onConfigurationChanged ==", e);
    	}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if(mQvcMediaRouteManager != null) {
			// Attached again in onResume. Both onPause and onStop remove it.
			mQvcMediaRouteManager.attachMediaRouterCallback();
		}
	}
	
	@Override
    public void onResume() {
		super.onResume();
		if(mQvcMediaRouteManager != null) {
			Log.d("onResume() - Product Videos", "in onResume checking the attached route");			
			mQvcMediaRouteManager.attachMediaRouterCallback();
			// A selected route that is not playing means a cast session survived; the manager is
			// asked to join it.
			if(mQvcMediaRouteManager.isRouteSelected() && ! mQvcMediaRouteManager.isPlaying() ) {
				Log.d("Restoring Chromecast", "Chromecast connected trying to join with product Data");
				mQvcMediaRouteManager.joinRunningApplication();
			}				
		}
		try {
	    	Log.d(this.getLocalClassName(), "== onConfigurationChanged ==");
	    	// Applies the same layout as onConfigurationChanged for the current orientation, so a
	    	// resume after rotating shows the right sizes.
	    	int currOrientation = getResources().getConfiguration().orientation;
	    	LinearLayout llVideos = (LinearLayout) findViewById(R.id.llVideoList);
	    	RelativeLayout rlContainer = (RelativeLayout)findViewById(R.id.rlVideoContainer);
	    	if(llVideos!=null) {
	    		if(currOrientation == Configuration.ORIENTATION_LANDSCAPE) {
	            	getSupportActionBar().hide();
	            	llVideos.setVisibility(LinearLayout.GONE);
	            	           	
	            	mVideo = (QVCVideoView) findViewById(R.id.vvVideo);
	            	mVideo.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	            	rlContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
	            }
	            else if(currOrientation == Configuration.ORIENTATION_PORTRAIT) {
	            	getSupportActionBar().show();
	            	llVideos.setVisibility(LinearLayout.VISIBLE);
	            				            	
	            	mVideo = (QVCVideoView) findViewById(R.id.vvVideo);
	            	mVideo.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(mDisplay.getWidth()*.583)));
	            	rlContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(mDisplay.getWidth()*.583)));
	            }
	    	}
	    	// Restarts playback only if onPause paused a playing video, then clears the flag.
	    	if (mVideo != null && isVideoPaused) {
	    		isVideoPaused = false;
	    		mVideo.start();
	    	}
    	} catch(Exception e) {
    		Log.e(this.getLocalClassName(), "== onResume ==", e);
    	}
	}
	
	@Override
	public void onPause() {
		if(mQvcMediaRouteManager!=null) {
			mQvcMediaRouteManager.removeMediaRouterCallback();
		}
		if(mVideo !=null && mVideo.isPlaying()) {
			// Set before pausing, so onResume knows to restart this video.
			isVideoPaused = true;  
			mVideo.pause();
			
		}
		super.onPause();
	}
	
	@Override
	public void onStop() {
		if(mQvcMediaRouteManager != null) {
			Log.d("onStop() - Product Videos" , "Partially tearing down the Product Videos");
			
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// The partial teardown runs only when the screen is on and a route is selected.
			// Stopping because the screen turned off leaves the cast session alone.
			if(pm.isScreenOn() && mQvcMediaRouteManager.isRouteSelected()) {
				mQvcMediaRouteManager.partiallyTearDown();
			}
			mQvcMediaRouteManager.removeMediaRouterCallback();
		} 
		super.onStop();
	}
	
	@Override 
	public void onDestroy() {
		if(mQvcMediaRouteManager != null) {
			// Tears down the cast session only if a route is still selected.
			if(mQvcMediaRouteManager.isRouteSelected()) {
				mQvcMediaRouteManager.partiallyTearDown();
			}
		}
		super.onDestroy();
	}
	
	@Override
	public void updateProgressInActivity(boolean shouldDisplayProgress) {
		if(shouldDisplayProgress) {
			showProgressActionBarOnly();
		} else {
			hideProgress();
		}		
	}

	@Override
	public void routeHasBeenSelected(MediaRouter.RouteInfo route) {
		Log.d("ROUTE_SELECTED", "Route has been selected...." + route.getName());
		// A route is used only if the search has finished with at least one item. Playback starts
		// from index 0 with the product image and number. Otherwise the cast manager is destroyed.
		if(mMediaData != null && mMediaData.media.size() > 0) {
			Log.d("QVCMediaRouteManager", "Route selected for product videos playing...");
			mQvcMediaRouteManager.setVideoData(mMediaData,0);
			mQvcMediaRouteManager.setProductUrlAndNumber(sUrlProductImage, mProductNumber);
			mQvcMediaRouteManager.playProductVideo(false, 0);
			hideProgress();
		} else {
			mQvcMediaRouteManager.destroyCastManager();
		}
	}
	@Override
	public void routeHasBeenUnselected(LimelightMediaData mediaData,int position) {
		Log.d("ROUTE_UNSELECTED", "Route has been unselected....");
		// Reloads the local player at the position the cast manager reports, using its first
		// encoding. The path is set but start() is not called.
		if(! mQvcMediaRouteManager.isRouteSelected() && mediaData != null && mediaData.media != null ) {
			mVideo.setVideoPath(mediaData.media.get(position).encodings.get(0).url);
		}
	}
	@Override
	public void setActivitiesOrientation(int orientation) {
		// 0 locks portrait and 1 lets the sensor decide. Any other value leaves the orientation
		// unchanged.
		switch(orientation) {
			case 0: setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case 1: setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			default: return;
		}
		
	}

	@Override
	public void showErrorDialog(String title, String message, String btnText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled, and its single neutral button only dismisses it.
		builder.setTitle(title)
			   .setMessage(message)
			   .setCancelable(false)
			   .setNeutralButton(btnText, new DialogInterface.OnClickListener() {
	               final public void onClick(DialogInterface dialog, int which) {
	               	dialog.dismiss();
	               }
            });
	      
	      Dialog alertDialog = builder.create();
	      alertDialog.show();
	}

	@Override
	public void nowPlaying(int position) {
		// Negative positions leave the highlighted row unchanged.
		if(position >= 0 ) {
			mAdapter.setCurrentlyPlaying(position);
		}
		
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		boolean response = false;
		if(mQvcMediaRouteManager != null) {
			// The cast manager sees every key event first. When it reports the event handled,
			// normal dispatch is skipped.
			response = mQvcMediaRouteManager.updateKeyEvent(event);
		} 
		return (response) ? true : super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		try {
			Log.d(this.getLocalClassName(), "== onListItemClick == " + position);
			// Any list click ends default-thumbnail playback and removes the thumbnail and play
			// icon.
			mDefaultVidPlay = false;
			mVideo.setBackgroundResource(0);
			((ImageView) findViewById(R.id.ivPlay)).setVisibility(View.GONE);
			
			if(android.os.Build.VERSION.SDK_INT >= 17) {
				showProgressActionBarOnly();
			}
			else {
				showProgressActionBarOnly();
				// Below API 17 no rendering-start info arrives to hide the progress, so it is
				// hidden after 5000 ms instead.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						hideProgress();
					}
					
				}, 5000); //Wait 5 seconds and then hide the progress. 
			}
			if(mQvcMediaRouteManager != null ) { 
				if(! mQvcMediaRouteManager.isRouteSelected()) {
					updateDataAndPlayLocal(position);
					
				}  else  {
					
					// While casting, the video is re-sent only when a different row is chosen or
					// nothing is playing. Re-tapping the playing row just hides the progress.
					if(mQvcMediaRouteManager.getCurrentLimeLightDataPosition() != position || ! mQvcMediaRouteManager.isPlaying()) {
						mQvcMediaRouteManager.setVideoData(mMediaData,position);
						mQvcMediaRouteManager.playProductVideo(true, 0);
					} 
					hideProgress();
					
				}
			} else {
				updateDataAndPlayLocal(position);
			}
		} catch(Exception e) {
			Log.e(this.getLocalClassName(), "== onListItemClick ==", e);
		}
	}
	
	private void updateDataAndPlayLocal(final int position) {
		
		// Plays the first encoding of the tapped item and highlights its row.
		LimelightMedia media = (LimelightMedia) mAdapter.getItem(position);
		mVideo.setVideoPath(media.encodings.get(0).url);
		mVideo.start();
		mAdapter.setCurrentlyPlaying(position);
	}

}
