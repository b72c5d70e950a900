/*
 * Casts video to a Google Cast receiver and swaps the local player in a host layout for a
 * remote-control panel. Route selection feeds connectToCastDevice, whose onConnected callback
 * launches the receiver app and creates the RemoteMediaPlayer. playProductVideo or playLiveStream
 * then load media, and qvcResultCallbacks reads each answer according to mResultCallback.
 * Listeners, timers and UI methods share flags such as mBisPlaying, mPlayerState and
 * mBisShowingExpandedControls. teardown clears everything and returns to the default route, while
 * partiallyTearDown stores ids that joinRunningApplication later uses to reconnect.
 */
package com.evtetra.Chromecast;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.media.MediaControlIntent;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.support.v7.media.MediaRouter.RouteInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.Cast.ApplicationConnectionResult;
import com.google.android.gms.cast.Cast.CastOptions;
import com.google.android.gms.cast.Cast.Listener;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.RemoteMediaPlayer.MediaChannelResult;
import com.google.android.gms.cast.RemoteMediaPlayer.OnMetadataUpdatedListener;
import com.google.android.gms.cast.RemoteMediaPlayer.OnStatusUpdatedListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.evtetra.R;
import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.Channels.ChannelStreamEntry.STREAM_TYPE;
import com.evtetra.limelight.LimelightEncoding;
import com.evtetra.limelight.LimelightMediaData;
import com.evtetra.support.Log;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every callback into the host activity goes through the ICastManager view of the activity passed
 * to the constructor, so that activity must implement that interface.
 */
public class QVCMediaRouteManager {

	private static final String TAG = "QVCMediaRouteManager";
	/*
	 * Receiver application id, passed in the constructor
	 */
	private String mStrGoogleCastReceiverId = null;
	
	private MediaRouter mMediaRouter = null;
	private MediaRouteSelector mMediaRouteSelector = null;
	/**
	 * Registered with active scanning by attachMediaRouterCallback and removed by
	 * removeMediaRouterCallback; route events reach this manager only between those two calls.
	 */
	private MyMediaRouterCallback mMediaRouterCallback = null;
	/**
	 * Rebuilt for each device in connectToCastDevice and set to null in teardown; most remote
	 * calls check it for null first.
	 */
	private GoogleApiClient mGoogleApiClient = null;
	private CastDevice mCastDevice = null;
	private RelativeLayout mRlContainer = null;
	private LimelightMediaData mLimeLightMediaData = null;
	private QVCMediaRouteButton mQvcMediaRouteButton = null;
	/**
	 * Created only inside the launchApplication result callback, so it stays null until a receiver
	 * app launch has answered.
	 */
	private RemoteMediaPlayer mRemoteMediaPlayer = null;
	/**
	 * Set by onRouteSelected or restored in joinRunningApplication, then handed to the activity
	 * through routeHasBeenSelected after a successful launch.
	 */
	private RouteInfo mRouteInfoSelected = null;
	private ICastManager mICallback = null;
	private ChannelDataEntry mChannelEntry = null;
	/**
	 * Becomes true only after a successful launch; teardown stops the receiver app only while this
	 * is set.
	 */
	private boolean mBisApplicationStarted = false;
	/**
	 * Tracks whether the remote player is playing; the status listener, load results, pause
	 * results and resetExpandedControls all write it.
	 */
	private boolean mBisPlaying = false;
	/**
	 * Set by updatePlayButton when it shows the paused state; partiallyTearDown reads it to decide
	 * whether a paused stream needs play before stop.
	 */
	private boolean mBisPaused = false;
	/**
	 * buildExpandedControls reads this as a toggle: false builds and shows the panel, true takes
	 * the hide branch and clears it.
	 */
	private boolean mBisShowingExpandedControls = false;
	/**
	 * Chooses between the live branch and the recorded-video branch in the panel setup, the play
	 * button listener and the load result handler.
	 */
	private boolean mBisLiveStream = false;
	/**
	 * Session id returned by the launch result; teardown and onRouteUnselected pass it to
	 * stopApplication, and partiallyTearDown stores it in preferences.
	 */
	private String mStrSessionId = null;
	private String mStrProductUrl = null;
	private String mStrProductNumber = null;
	private String mStrLiveStreamUrl = null;
	private String mStrRouteId = null;	
	/**
	 * Index of the current entry in the media list; reset to 0 by resetExpandedControls and
	 * reported to the activity through nowPlaying.
	 */
	private int mLimeLightMediaDataListPosition = 0;
	/**
	 * Stream position in milliseconds, taken from status updates or from where the user drops the
	 * seek bar; the play button resumes from it when it is above 0.
	 */
	private long mCurrentStreamPosition = 0;
	/**
	 * Video length in milliseconds, parsed from the entry's Duration string; used as the seek bar
	 * maximum and for the remaining-time label.
	 */
	private long mVideoDuration = 0;
	private Context mContext = null;
	
	/*
	 * Expanded Controls Components
	 */
	private ViewStub mVSExpandedControls = null;
	private VideoView vvVideo = null;
	private ImageView ivPlay = null;
	private LinearLayout mllControlsContainer = null;
	private ImageButton mPlayButton = null;
	private SeekBar mSeekBarPlayback = null;
	private ProgressBar mProgressBarLoadingMedia = null;
	private TextView mTxtTimeElapsed = null;
	private TextView mTxtTimeLeft = null;
	private TextView mTxtProductTitle = null;
	/**
	 * Repeating timer that refreshes the seek bar once a second while a product video plays; it is
	 * replaced or cancelled, never shared.
	 */
	private Timer mSeekBarTimer = null;
	/**
	 * Bound to the thread that builds the manager; timer ticks are posted through it so views are
	 * updated on that thread, not on the Timer thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Root of the inflated controls panel; once set it is reused, because a ViewStub can only be
	 * inflated once.
	 */
	private View vInflated = null;
	
	/**
	 * Volume step for each key press, on the Cast scale of 0.0 to 1.0.
	 */
	private static final float VOLUME_INCREMENT = 0.05f;
	/**
	 * Name of the SharedPreferences file that holds the "SessionId" and "RouteId" keys.
	 */
	private static final String CHROMECAST_PREFERENCES  = "ChromecastPreferences";

	/*
	 * Castapi variables
	 */
	private PlaybackLocation mPlayBackLocation = null;
	/**
	 * Starts as INACTIVE, which updatePlayButton handles in its default branch: it shows the
	 * spinner and disables the button.
	 */
	private PlayerState mPlayerState = PlayerState.INACTIVE;
	/**
	 * Tells the shared qvcResultCallbacks which request it is answering: LOAD is set before each
	 * load and STATUS before requestStatus.
	 */
	private ResultCallbackType mResultCallback = null;
	
	/*
	 * used to set the orientation of the activity
	 */
	private static final int ORIENTATION_PORTRAIT = 0;
	private static final int ORIENTATION_SENSOR = 1;	
	
	/**
	 * The timer reads the remote stream position only when this is CAST.
	 */
	private enum PlaybackLocation{
		CAST,
		LOCAL
	}
	
	private enum PlayerState{
		PLAYING,
		PAUSE,
		BUFFERING,
		IDLE,
		INACTIVE
	}
	
	private enum ResultCallbackType{
		LOAD, STATUS
	}
	
	/**
	 * init must run after the receiver id is stored, because the route selector is built from it;
	 * the activity cast throws ClassCastException if it does not implement ICastManager.
	 */
	public QVCMediaRouteManager(
			Context context,
			ViewGroup viewGroup,
			Activity activityInterface, 
			String idGoogleCastId) {
		mContext = context;
		mStrGoogleCastReceiverId = idGoogleCastId;
		init();
		setVideoContainerView(viewGroup);
		mICallback = (ICastManager) activityInterface;
	}
	
	/**
	 * The selector matches only routes that support remote playback and also the category of the
	 * given receiver application id.
	 */
	private void init() {
		mMediaRouter = MediaRouter.getInstance(mContext);
		mMediaRouteSelector = new MediaRouteSelector.Builder()
				.addControlCategory(
						MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
				.addControlCategory(
						CastMediaControlIntent
								.categoryForCast(mStrGoogleCastReceiverId))
				.build();
		mMediaRouterCallback = new MyMediaRouterCallback();
	}
	
	/*
	 * Looks up the media route button in the given
	 * custom action bar View.
	 */
	public void createCastButton(View customActionBarView){
		mQvcMediaRouteButton = (QVCMediaRouteButton) customActionBarView
				.findViewById(R.id.media_route_button);

		mQvcMediaRouteButton.setRouteSelector(mMediaRouteSelector);
		mQvcMediaRouteButton.setVisibility(View.GONE);
	}
	
	/**
	 * The container must be a RelativeLayout. A null container leaves the stub and video views
	 * null, and buildExpandedControls then tears everything down.
	 */
	private void setVideoContainerView(ViewGroup view){
		mRlContainer = (RelativeLayout) view;
		if (mRlContainer != null) {
			mVSExpandedControls = (ViewStub) mRlContainer
					.findViewById(R.id.expandedControlsView);

			vvVideo = (VideoView) mRlContainer.findViewById(R.id.vvVideo);
			ivPlay = (ImageView) mRlContainer.findViewById(R.id.ivPlay);
		}		
	}

	/**
	 * Undoes a cast session. It stops the receiver app and removes the media channel if one was
	 * launched, then disconnects and drops the client. It clears session and playback flags,
	 * removes the panel, reselects the default route and hides the activity's progress indicator.
	 */
	private void teardown() {
		if (mGoogleApiClient != null) {
			if (mBisApplicationStarted) {
				if (mGoogleApiClient.isConnected()) {
					try {
						// Stops the receiver app, but only when a launch succeeded and the client
						// is still connected; stopApplication and channel removal come before
						// disconnect because both need a live connection.
						Cast.CastApi.stopApplication(mGoogleApiClient,
								mStrSessionId);
						if (mRemoteMediaPlayer.getNamespace() != null) {
							Cast.CastApi.removeMessageReceivedCallbacks(
									mGoogleApiClient,
									mRemoteMediaPlayer.getNamespace());
						}
					} catch (IOException ex) {
						Log.e(TAG, "Exception while removing the channel", ex);
					}
					mGoogleApiClient.disconnect();
				}
				mBisApplicationStarted = false;
			}
			// The listeners are unregistered from the old client before the reference is dropped,
			// so that client can no longer call back into this manager.
			mGoogleApiClient
					.unregisterConnectionFailedListener(mConnectionFailedListener);
			mGoogleApiClient
					.unregisterConnectionCallbacks(mConnectionCallbacks);
			mGoogleApiClient = null;
		}
		mCastDevice = null;
		mStrSessionId = null;
		mBisPlaying = false;
		mBisLiveStream = false;
		removeExpandedControlsAndShowVideo();
		mMediaRouter.selectRoute(mMediaRouter.getDefaultRoute());
		mICallback.updateProgressInActivity(false);
	}
	
	/**
	 * Toggles the panel. When it is hidden, this hides the local video and play icon, inflates the
	 * stub on first use, binds the control views and fills them through streamChangedUpdateData.
	 * When it is shown, the panel is put away again only if the default route is selected, but the
	 * showing flag is always cleared.
	 */
	private void buildExpandedControls() {
		if (!mBisShowingExpandedControls) {
			if (mRlContainer != null) {
				if (mVSExpandedControls == null) {
					Log.d(TAG, "Cannot find expanded controls ViewStub");
				} else {
					vvVideo.setVisibility(View.GONE);
					if (ivPlay != null) {
						ivPlay.setVisibility(View.GONE);
					}

					// The stub is inflated once; afterwards the panel is only made visible again.
					if (vInflated == null) {
						vInflated = mVSExpandedControls.inflate();
					}

					vInflated.setVisibility(View.VISIBLE);

					// video control components
					mllControlsContainer = (LinearLayout) vInflated
							.findViewById(R.id.llControlsContainer);
					mPlayButton = (ImageButton) vInflated
							.findViewById(R.id.imageButtonPlayPause);
					mSeekBarPlayback = (SeekBar) vInflated
							.findViewById(R.id.seekBarVideoPlayback);
					mProgressBarLoadingMedia = (ProgressBar) vInflated
							.findViewById(R.id.progressBarLoadingMedia);
					mTxtTimeElapsed = (TextView) vInflated
							.findViewById(R.id.textViewTimeElapsed);
					mTxtTimeLeft = (TextView) vInflated
							.findViewById(R.id.textViewTimeLeft);
					mTxtProductTitle = (TextView) vInflated
							.findViewById(R.id.textViewProductTitle);
					mPlayButton.setOnClickListener(playListener);
					// Fills the title and controls and sets mBisShowingExpandedControls to true.
					streamChangedUpdateData();
				}
			} else {
				Log.d(TAG, "Cannot find parent View");
				teardown();
			}
		} else {
			if (mMediaRouter.getSelectedRoute().isDefault()) {
				Log.d(TAG, "Attempting to hide expanded controls");
				vInflated.setVisibility(View.GONE);
				vvVideo.setVisibility(View.VISIBLE);
				ivPlay.setVisibility(View.VISIBLE);
			}
			mBisShowingExpandedControls = false;
		}
	}
	
	/**
	 * Fills the panel for the current stream. For a product video the title falls back from
	 * ShortDescription to BonusDescription to Title to the product number, so an entry with
	 * ShortDescription null and BonusDescription set shows the bonus text. For a live stream it
	 * shows the channel's display text or a default title, and hides the seek and time controls.
	 */
	private void streamChangedUpdateData() {
		// Only recorded videos are reset to IDLE here, which shows the play icon; a live stream
		// keeps the state it was given, so INACTIVE from setLiveStreamUrl shows the spinner with
		// the button disabled.
		if(mBisLiveStream == false){
			mPlayerState = PlayerState.IDLE;
		}
		updatePlayButton(mPlayerState);
		mBisShowingExpandedControls = true;
		if(mBisLiveStream == false){
			Log.d(TAG, "Checking if limelightmedia data is null");
			if(mLimeLightMediaData != null){
				Log.d(TAG, "Checking if limelightmedia.media data is null");
				if(mLimeLightMediaData.media != null){
					mSeekBarPlayback.setOnSeekBarChangeListener(seekBarPlaybackListener);
					// The duration is in milliseconds and cast to int for the seek bar.
					mSeekBarPlayback.setMax((int)mVideoDuration);

					if(mLimeLightMediaData.media.get(mLimeLightMediaDataListPosition).ShortDescription != null){
						mTxtProductTitle.setText(mLimeLightMediaData.media.get(mLimeLightMediaDataListPosition).ShortDescription);
					} else if (mLimeLightMediaData.media.get(mLimeLightMediaDataListPosition).BonusDescription != null){
						mTxtProductTitle.setText(mLimeLightMediaData.media.get(mLimeLightMediaDataListPosition).BonusDescription);
					} else if(mLimeLightMediaData.media.get(mLimeLightMediaDataListPosition).Title != null){
						mTxtProductTitle.setText(mLimeLightMediaData.media.get(mLimeLightMediaDataListPosition).Title);
					} else{
						mTxtProductTitle.setText(mStrProductNumber);
					}
					
					Log.d(TAG, "Updating the UI in Expanded Controls");
				}
				else {
					Log.d(TAG, "There are no videos in the LimelightMediaData.mediaData list");
				}				
			}
			else{
				Log.d(TAG, "Live stream is false, but no mediaData is loaded");
			}
			
		}
		else{
			if(mChannelEntry != null){
				mTxtProductTitle.setText(mChannelEntry.getDisplayText());
			}
			else{
				mTxtProductTitle.setText(mContext.getResources().getString(R.string.chromecast_qvc_live_title));
			}
			mllControlsContainer.setVisibility(View.GONE);
		}		
	}
	
	/**
	 * Runs only if the panel was inflated. It resets the controls, hides the panel, stops the
	 * timer and shows the VideoView again, leaving the play icon invisible.
	 */
	private void removeExpandedControlsAndShowVideo() {
		//hide controls
		if (vInflated != null) {
			resetExpandedControls();
			vInflated.setVisibility(View.GONE);
			cancelSeekBarTimer();
			
			if (vvVideo != null) {
				vvVideo.setVisibility(View.VISIBLE);
				if (ivPlay != null) {
					ivPlay.setVisibility(View.INVISIBLE);
				}
			}

			mBisShowingExpandedControls = false;
		}		
	}
	
	
	private void cancelSeekBarTimer() {
		if (mSeekBarTimer != null) {
			mSeekBarTimer.cancel();
			mSeekBarTimer = null;
		}
	}	
	
	/**
	 * Besides clearing the labels and the play icon, this resets the list index and saved position
	 * to 0, so the next play starts from the first entry at the beginning.
	 */
	private void resetExpandedControls() {
		Log.d(TAG, "Resetting the expanded Controls");
		updatePlayButton(PlayerState.IDLE);
		if(mTxtTimeLeft != null){
			mTxtTimeLeft.setText("00:00");
		}
		if(mTxtTimeElapsed != null){
			mTxtTimeElapsed.setText("00:00");
		}
		mCurrentStreamPosition = 0;
		mLimeLightMediaDataListPosition = 0;
		mBisPlaying = false;
	}
	
	/**
	 * Maps a state to the button: PLAYING shows the pause icon, PAUSE and IDLE show the play icon
	 * with the spinner hidden, and BUFFERING and every other state disable the button and show the
	 * spinner. The first three cases do nothing until the panel's button exists.
	 */
	private void updatePlayButton(PlayerState state) {
		switch (state) {
		case PLAYING:
			if(mPlayButton != null){
				mPlayButton.setImageDrawable(mContext.getResources()
						.getDrawable(android.R.drawable.ic_media_pause));
				mBisPaused = false;
				mPlayButton.setEnabled(true);
				mProgressBarLoadingMedia.setVisibility(View.INVISIBLE);
			}
			break;
		case PAUSE:
			if(mPlayButton != null){
				mPlayButton.setImageDrawable(mContext.getResources()
						.getDrawable(android.R.drawable.ic_media_play));
				mBisPaused = true;
				mPlayButton.setEnabled(true);
				mProgressBarLoadingMedia.setVisibility(View.INVISIBLE);
			}
			break;
		case IDLE:
			if(mPlayButton != null){
				mPlayButton.setImageDrawable(mContext.getResources()
						.getDrawable(android.R.drawable.ic_media_play));
				mPlayButton.setEnabled(true);
				mProgressBarLoadingMedia.setVisibility(View.INVISIBLE);
				mBisPlaying = false;
			}
			break;
		case BUFFERING:
			mPlayButton.setEnabled(false);
			mProgressBarLoadingMedia.setVisibility(View.VISIBLE);
			break;
		default:
			mProgressBarLoadingMedia.setVisibility(View.VISIBLE);
			mPlayButton.setEnabled(false);
			break;
		}
	}
	
	/**
	 * Public entry point for a full teardown, called from outside when the session should end.
	 */
	public void destroyCastManager(){		
		teardown();
	}
	
	/**
	 * Loads the given list entry for casting. Its Duration must parse as a long, or Long.valueOf
	 * throws NumberFormatException, and the position must be a valid index. The activity is told
	 * what is now playing before the panel is built.
	 */
	public void setVideoData(LimelightMediaData limeLightMediaData, 
			int position){
		Log.d(TAG, "Set LimelightMediadata... streaming a product video");
		mLimeLightMediaData = limeLightMediaData;
		mLimeLightMediaDataListPosition = position;
		mVideoDuration = Long.valueOf(mLimeLightMediaData.media.get(mLimeLightMediaDataListPosition).Duration);
		mBisLiveStream = false;
		mICallback.nowPlaying(mLimeLightMediaDataListPosition);
		buildExpandedControls();
	}

	/*
	 * Call before we play the video!
	 */
	public void setProductUrlAndNumber(String prodUrl, String prodNum){
		mStrProductUrl = prodUrl;
		mStrProductNumber = prodNum;
	}

	private String getProductUrl() {
		return mStrProductUrl;
	}
	
	/**
	 * Takes the URL of the entry's CAST stream type. Only when one exists does it switch to live
	 * mode. It then either builds the panel, if a route is selected and the panel is hidden, or
	 * refreshes an open panel with the INACTIVE state.
	 */
	public void setLiveStreamUrl(ChannelDataEntry entry) {
		if (entry != null) {
			mChannelEntry = entry;
			
			Log.d(TAG,"Live stream is being loaded");
			// The URL is cleared first so an entry without a cast stream does not keep the
			// previous channel's URL.
			mStrLiveStreamUrl = null;
			if (entry.getStreamTypes() != null
					&& entry.getStreamTypes().get(STREAM_TYPE.CAST.toString()) != null) {
				mStrLiveStreamUrl = entry.getStreamTypes()
						.get(STREAM_TYPE.CAST.toString()).getURL();
			}
			if (mStrLiveStreamUrl != null) {
				Log.d(TAG, "Live stream URL: " + mStrLiveStreamUrl);
				mBisLiveStream = true;
				if (isRouteSelected() && !mBisShowingExpandedControls) {
					buildExpandedControls();
				} else if (mBisShowingExpandedControls) {
					mPlayerState = PlayerState.INACTIVE;
					streamChangedUpdateData();
				}
			}
		}
	}
	
	/**
	 * The default route counts as not selected even when the router reports it as selected.
	 */
	public boolean isRouteSelected() {
		RouteInfo route = mMediaRouter.getSelectedRoute();
		return route.isDefault() ? false : route.isSelected();
	}
	
	/**
	 * Returns null while the default route is selected, so callers get a route only during
	 * casting.
	 */
	public RouteInfo getCurrentMediaRoute(){
		return (mMediaRouter.getSelectedRoute() != null 
				&& !mMediaRouter.getSelectedRoute().isDefault()) ? mMediaRouter.getSelectedRoute() : null;
	}
	
	public boolean isPlaying(){
		return mBisPlaying;
	}
	
	public int getCurrentLimeLightDataPosition(){
		return mLimeLightMediaDataListPosition;
	}
	
	/**
	 * Changes the Cast device volume on key down by VOLUME_INCREMENT, clamped to 0.0 to 1.0; for
	 * example, 0.98 plus 0.05 is sent as 1.0. It returns true only when a new volume was sent, so
	 * key-up events and every other key return false.
	 */
	public boolean updateKeyEvent(KeyEvent event) {
		boolean isKeyEventProcessed = false;
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (action == KeyEvent.ACTION_DOWN) {
				if(mRemoteMediaPlayer != null && mGoogleApiClient != null
						&& mGoogleApiClient.isConnected()){
					double currentVolume = Cast.CastApi.getVolume(mGoogleApiClient);
					// At full volume no request is sent and the key is reported as not handled;
					// the volume-down branch does the same at 0.0.
					if(currentVolume < 1.0){
						try {
							Cast.CastApi.setVolume(mGoogleApiClient, Math.min(currentVolume + VOLUME_INCREMENT, 1.0));
							isKeyEventProcessed = true;
						} catch (Exception e) {
							Log.e(TAG, "unable to set volume", e);
						}
					}
				} else {
					Log.e(TAG, "dispatchKeyEvent - volume up");
				}
			}
			return isKeyEventProcessed;

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (action == KeyEvent.ACTION_DOWN) {
				if(mRemoteMediaPlayer != null && mGoogleApiClient != null
						&& mGoogleApiClient.isConnected()){
					double currentVolume = Cast.CastApi.getVolume(mGoogleApiClient);
					if(currentVolume > 0.0){
						try {
							Cast.CastApi.setVolume(mGoogleApiClient, Math.max(currentVolume - VOLUME_INCREMENT, 0.0));
							isKeyEventProcessed = true;
						} catch (Exception e) {
							Log.e(TAG, "unable to set volume", e);
						}
					}
				} else {
					Log.e(TAG, "dispatchKeyEvent - volume down");
				}
			}
			return isKeyEventProcessed;
		}
		return false;
	}
	
	/**
	 * Reconnects to a route saved by partiallyTearDown. It looks up the stored route id among the
	 * router's routes, selects the match, and either reconnects the existing client or connects to
	 * the device in the route's extras. If no id or route is found, it tears down.
	 */
	public void joinRunningApplication(){
		SharedPreferences sharedPrefs = mContext
				.getSharedPreferences(CHROMECAST_PREFERENCES, 0);

		if (sharedPrefs != null) {
			mStrRouteId = sharedPrefs.getString("RouteId", null);
			if (mStrRouteId != null) {
				// get the routeInfo object associated with this routeid
				if(mMediaRouter != null){
					List<RouteInfo> routes = mMediaRouter.getRoutes();
					for (RouteInfo route : routes) {
						// Every route is compared, so if several routes matched, the last one
						// would be kept.
						if (route.getId().equals(mStrRouteId)) {		
							mRouteInfoSelected = route;
							Log.d(TAG, "Route found!");
						}
					}
				}

				if (mRouteInfoSelected != null) {
					mMediaRouter.selectRoute(mRouteInfoSelected);
					if (mGoogleApiClient != null) {
						// this will force Google api client to attempt to reconnect..
						mGoogleApiClient.registerConnectionCallbacks(mConnectionCallbacks);
						mGoogleApiClient.registerConnectionFailedListener(mConnectionFailedListener);
						mGoogleApiClient.connect();
						Log.d(TAG, "Restoring connection to GoogleApiClient.");
					} else {
						CastDevice device = CastDevice.getFromBundle(mRouteInfoSelected
								.getExtras());
						if (device != null) {
							// The button is shown directly because a usable cast route is known to
							// exist.
							mQvcMediaRouteButton.setVisibility(View.VISIBLE);
							connectToCastDevice(device);
							Log.d(TAG, "New connection to GoogleApiClient from shared preferences.");
						}
					}
					mPlayBackLocation = PlaybackLocation.CAST;
				} else {
					Log.d(TAG, "Could not be reconnected no route has been found.");
					teardown();
				}
			} else {
				Log.d(TAG, "No route selected from preferences.");
				teardown();
			}
		}
	}
	
	/*
	 * Stops playback and stores the session and route ids
	 * so the connection can be joined again later
	 */
	public void partiallyTearDown() {
		Log.d(TAG, "Partially tearing down..");
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			if(mBisPlaying || mPlayerState == PlayerState.BUFFERING
					|| mPlayerState == PlayerState.IDLE){
				mRemoteMediaPlayer.stop(mGoogleApiClient);
			} else {
				if (mBisPaused) {
					mRemoteMediaPlayer.play(mGoogleApiClient);
					mRemoteMediaPlayer.stop(mGoogleApiClient);
				}
			}
			resetExpandedControls();
			SharedPreferences sharedPrefs = mContext.getSharedPreferences(
					CHROMECAST_PREFERENCES,0);
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putString("SessionId", mStrSessionId);
			// This route id is what joinRunningApplication looks up later.
			editor.putString("RouteId", mMediaRouter.getSelectedRoute().getId());
			editor.commit();
			mGoogleApiClient.unregisterConnectionFailedListener(mConnectionFailedListener);
			mGoogleApiClient.unregisterConnectionCallbacks(mConnectionCallbacks);
		}
		mBisPlaying = false;
		mBisShowingExpandedControls = false;
		mPlayBackLocation = PlaybackLocation.LOCAL;
	}
	
    /**
     * Active scanning makes the router search for devices while the callback is registered;
     * removeMediaRouterCallback must pair with this call.
     */
    public void attachMediaRouterCallback() {
		mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback,
				MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
    }
    
    public void removeMediaRouterCallback() {
		mMediaRouter.removeCallback(mMediaRouterCallback);
    	
    }
    
	private class MyMediaRouterCallback extends MediaRouter.Callback {

		@Override
		public void onRouteSelected(MediaRouter router, RouteInfo route) {
			
			// Only routes whose extras carry a CastDevice start a connection, but the location is
			// set to CAST in every case.
			mRouteInfoSelected = route;
			mCastDevice = CastDevice.getFromBundle(route.getExtras());
			if (mCastDevice != null) {
				connectToCastDevice(mCastDevice);
			}
			mPlayBackLocation = PlaybackLocation.CAST;
		}

		@Override
		public void onRouteUnselected(MediaRouter router, RouteInfo route) {

			// If the router fell back to the default route, this is a full disconnect: teardown
			// runs and the activity returns to sensor orientation. Otherwise it clears the saved
			// preferences, stops the receiver app on the current client, resets the controls and
			// connects to the CastDevice found in the passed route's extras.
			if (router.getSelectedRoute().isDefault()) {
				teardown();
				Log.d(TAG, " onRouteUnselected() - DEFAULT route is being unselected");
				mPlayBackLocation = PlaybackLocation.LOCAL;
				mICallback.setActivitiesOrientation(ORIENTATION_SENSOR);

			} else {
				SharedPreferences sharedPrefs = mContext
						.getSharedPreferences(CHROMECAST_PREFERENCES, 0);
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.clear();
				editor.commit();

				if (mGoogleApiClient != null) {
					Cast.CastApi.stopApplication(mGoogleApiClient,
							mStrSessionId);
					resetExpandedControls();
				}

				mCastDevice = CastDevice.getFromBundle(route.getExtras());

				if (mCastDevice != null) {
					Log.d(TAG,
							" onRouteUnselected() - Connecting to new device : "
									+ mCastDevice.getFriendlyName());
					connectToCastDevice(mCastDevice);
				}
			}
			// The activity is always told, with the current list and index, so it can carry on
			// locally from the same entry.
			mICallback.routeHasBeenUnselected(mLimeLightMediaData, mLimeLightMediaDataListPosition);
		}

		@Override
		public void onRouteAdded(MediaRouter router, RouteInfo route) {

			// The button appears once a non-default route joins the list alongside the default
			// one, and onRouteRemoved hides it again when only one route is left.
			if (!route.isDefault() && router.getRoutes().size() > 1) {
				mQvcMediaRouteButton.setVisibility(View.VISIBLE);
				Log.d(TAG, "showing button for route " + route.getName());
			}
		}

		@Override
		public void onRouteRemoved(MediaRouter router, RouteInfo route) {

			if (!route.isDefault() && router.getRoutes().size() == 1) {
				mQvcMediaRouteButton.setVisibility(View.GONE);
				Log.d(TAG, "hiding button. " + route.getName());
			}
		}
	}
	
	/**
	 * Starts an asynchronous connection: it shows the activity's progress, drops any previous
	 * client, and builds a new one with the Cast listener and both connection listeners. The
	 * outcome arrives in onConnected or onConnectionFailed.
	 */
	private void connectToCastDevice(CastDevice currentDevice) {
		if(currentDevice != null){
			mICallback.updateProgressInActivity(true);
			CastOptions apiOptionsBuilder = CastOptions.builder(
					currentDevice, mCastClientListener)
					.build();
			Log.d(TAG, "Cast device is "+currentDevice.getFriendlyName());
			if(mGoogleApiClient != null){
				mGoogleApiClient.disconnect();
				mGoogleApiClient = null;
			}
			mGoogleApiClient = new GoogleApiClient.Builder(mContext)
					.addApi(Cast.API, apiOptionsBuilder)
					.addConnectionCallbacks(mConnectionCallbacks)
					.addOnConnectionFailedListener(mConnectionFailedListener)
					.build();
			mGoogleApiClient.connect();
		}
	}

	/*
	 * Bunch of listeners
	 */
	private Listener mCastClientListener = new Cast.Listener() {
		@Override
		public void onApplicationStatusChanged() {
			if (mGoogleApiClient != null) {
				String status = Cast.CastApi
						.getApplicationStatus(mGoogleApiClient);
				Log.d("Cast.Listener",
						"onApplicationStatusChanged: "
								+ (status == null ? "null" : status)
								+ " Api client not null");
			}
		}

		@Override
		public void onVolumeChanged() {
			if (mGoogleApiClient != null) {
				Log.d("Cast.Listener",
						"onVolumeChanged: "
								+ Cast.CastApi.getVolume(mGoogleApiClient));
			}
		}

		@Override
		public void onApplicationDisconnected(int statusCode) {
			teardown();
		}
	};
	
	/**
	 * On connection this launches the receiver app without relaunching an instance that is already
	 * running. A successful launch sets up the media channel, requests status, stores the session
	 * id and notifies the activity; a failed launch shows an error dialog and tears down.
	 */
	private ConnectionCallbacks mConnectionCallbacks = new ConnectionCallbacks() {
		@Override
		public void onConnected(Bundle connectionHint) {
			if (mGoogleApiClient != null) {
				Log.d(TAG, "m_apiClient is not null using id "
						+ mStrGoogleCastReceiverId);
				try {
					Cast.CastApi
							.launchApplication(mGoogleApiClient,
									mStrGoogleCastReceiverId, false)
							.setResultCallback(
									new ResultCallback<ApplicationConnectionResult>() {
										@Override
										public void onResult(
												ApplicationConnectionResult result) {
											Status status = result.getStatus();
											String applicationStatus = result
													.getApplicationStatus();

											// Initialize remote media player..
											mRemoteMediaPlayer = new RemoteMediaPlayer();
											mRemoteMediaPlayer
													.setOnStatusUpdatedListener(mRMPOnStatusUpdatedListener);
											mRemoteMediaPlayer
													.setOnMetadataUpdatedListener(mRMPOnMetadataUpdatedListener);

											if (status.isSuccess()) {
												try {
													// Registers the player as the receiver for its
													// namespace on the channel, which lets status and
													// metadata updates reach the listeners below.
													Cast.CastApi
															.setMessageReceivedCallbacks(
																	mGoogleApiClient,
																	mRemoteMediaPlayer
																			.getNamespace(),
																	mRemoteMediaPlayer);
												} catch (IOException e) {
													Log.e(TAG,
															"Exception while creating media channel",
															e);
												}
												// STATUS is set before requestStatus so the shared
												// callback treats the answer as a status reply; a
												// failed status reply still tears down there.
												mResultCallback = ResultCallbackType.STATUS;
												mRemoteMediaPlayer
														.requestStatus(
																mGoogleApiClient)
														.setResultCallback(
																qvcResultCallbacks);
												mStrSessionId = result
														.getSessionId();
												mBisApplicationStarted = true;
												mICallback
														.setActivitiesOrientation(ORIENTATION_PORTRAIT);
												mICallback
														.routeHasBeenSelected(mRouteInfoSelected);
												mICallback
														.updateProgressInActivity(false);
												Log.d(TAG,
														"Route selected notifying parent");
											} else {
												Log.d(TAG,
														"Applications status "
																+ applicationStatus
																+ "Connecting to the device failed "
																+ status.describeContents());
												mICallback
														.showErrorDialog(
																mContext.getResources()
																		.getString(
																				R.string.chromecast_dialog_title_failed_to_connect),
																mContext.getResources()
																		.getString(
																				R.string.chromecast_dialog_message_failed_to_connect),
																mContext.getResources()
																		.getString(
																				R.string.answer_okay));
												teardown();
											}

										}

									});
				} catch (Exception e) {
					Log.e(TAG, "Failed to launch application", e);
					mICallback
							.showErrorDialog(
									mContext.getResources()
											.getString(
													R.string.chromecast_dialog_title_failed_to_launch_application),
									mContext.getResources()
											.getString(
													R.string.chromecast_dialog_message_failed_to_launch_application),
									mContext.getResources().getString(
											R.string.answer_okay));
				}
			}
		}

		@Override
		public void onConnectionSuspended(int cause) {
			Log.d(TAG,
					"onConnectionSuspendedCalled() now waiting for a reconnection");
			mICallback
					.showErrorDialog(
							mContext.getResources()
									.getString(
											R.string.chromecast_dialog_title_connection_suspended),
							mContext.getResources()
									.getString(
											R.string.chromecast_dialog_message_connection_suspended)
									+ " " + Integer.toString(cause),
							mContext.getResources().getString(
									R.string.answer_okay));

		}

	};
	
	/**
	 * NETWORK_ERROR gets its own message and every other code gets a generic one; neither case
	 * tears down or clears the client.
	 */
	private OnConnectionFailedListener mConnectionFailedListener = new OnConnectionFailedListener() {

		@Override
		public void onConnectionFailed(ConnectionResult result) {
			int errorCode = result.getErrorCode();
			Log.d(TAG, "Error connection : " + Integer.toString(errorCode));
			switch (errorCode) {
			case ConnectionResult.NETWORK_ERROR:
				mICallback
						.showErrorDialog(
								mContext.getResources()
										.getString(
												R.string.chromecast_dialog_title_connection_failed),
								mContext.getResources()
										.getString(
												R.string.chromecast_dialog_message_network_error),
								mContext.getResources().getString(
										R.string.answer_close));
				break;
			default:
				mICallback
						.showErrorDialog(
								mContext.getResources()
										.getString(
												R.string.chromecast_dialog_title_connection_failed),
								mContext.getResources()
										.getString(
												R.string.chromecast_dialog_message_connection_failed),
								mContext.getResources().getString(
										R.string.answer_close));
				break;
			}

		}

	};	
	
	/**
	 * Copies the remote position and maps the player state: PLAYING, PAUSED, IDLE and BUFFERING
	 * become the matching PlayerState, and any other code leaves the previous value. For example,
	 * PAUSED sets mBisPlaying false and PAUSE, so the button shows the play icon. The button is
	 * updated only once the panel exists.
	 */
	private OnStatusUpdatedListener mRMPOnStatusUpdatedListener = new OnStatusUpdatedListener() {

		@Override
		public void onStatusUpdated() {
			MediaStatus mediaStatus = mRemoteMediaPlayer.getMediaStatus();
			if (mediaStatus != null) {
				mCurrentStreamPosition = mediaStatus.getStreamPosition();
				mBisPlaying = (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) ? true : false;
				Log.d(TAG, "Status updated "
						+ Integer.toString(mediaStatus.getPlayerState()));
				if (mBisPlaying) {
					mPlayerState = PlayerState.PLAYING;
				} else if (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED) {
					mPlayerState = PlayerState.PAUSE;
				} else if (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
					mPlayerState = PlayerState.IDLE;
				} else if (mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING) {
					mPlayerState = PlayerState.BUFFERING;
					mProgressBarLoadingMedia.setVisibility(View.VISIBLE);
				}
				if(mPlayButton != null){
					updatePlayButton(mPlayerState);
				}
			}
		}
	};

	/**
	 * Metadata changes are only logged with their content id.
	 */
	private OnMetadataUpdatedListener mRMPOnMetadataUpdatedListener = new OnMetadataUpdatedListener() {

		@Override
		public void onMetadataUpdated() {
			MediaInfo mediaInfo = mRemoteMediaPlayer.getMediaInfo();
			if (mediaInfo != null) {
				Log.d(TAG, "MediaInfo has been updated "
						+ mediaInfo.getContentId());
			}
		}
	};	
	
	//handles load and status results; mResultCallback tells which request
	//the result belongs to
	private ResultCallback<MediaChannelResult> qvcResultCallbacks = new ResultCallback<MediaChannelResult>() {

		// A successful LOAD for a product video reports the index and shows the pause icon. A
		// successful LOAD for a live stream only marks it as playing, leaving the button to the
		// status listener. The last branch is reached only when mResultCallback is null, and any
		// failed result tears the session down.
		@Override
		public void onResult(MediaChannelResult result) {
			if (result.getStatus().isSuccess()) {
				if (mResultCallback == ResultCallbackType.LOAD) {
					Log.d(TAG, "Media loaded successfully");
						if(!mBisLiveStream){
							mICallback.nowPlaying(mLimeLightMediaDataListPosition);
							updatePlayButton(PlayerState.PLAYING);
							mBisPlaying = true;
						} else{
							if(result.getStatus().isSuccess()){
								Log.d(TAG, "Media loaded successfully");
								mBisPlaying = true;
								mPlayerState = PlayerState.PLAYING;
							}
						}
				} else if (mResultCallback == ResultCallbackType.STATUS) {
					Log.d(TAG, "Requested status successfully.");
				} else {
					Log.d(TAG, "Failed to load the media because HLS is not supported");
					mBisPlaying = false;
					mPlayerState = PlayerState.IDLE;
				}
			} else {
				Log.e(TAG, "Failed to get Status status.");
				teardown();
			}
		
		}
	};
		
	/**
	 * For product videos, a tap while not playing resumes from the saved position with seek, play
	 * and a new timer, or loads from 0 if nothing was saved. Any other tap stops the timer and
	 * pauses. For live streams, a tap loads the stream when not playing and pauses it otherwise.
	 */
	private final View.OnClickListener playListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if(!mBisLiveStream){
				if (mLimeLightMediaData != null
						&& mBisPlaying == false) {
					Log.d(TAG, "Play button clicked!");
					// A position of 0 means nothing has played yet or the controls were reset, so
					// a fresh load is needed instead of seek and play.
					if (mCurrentStreamPosition > 0
							&& mGoogleApiClient != null) {
						mRemoteMediaPlayer.seek(mGoogleApiClient,
								mCurrentStreamPosition);
						mRemoteMediaPlayer.play(mGoogleApiClient);
						restartSeekbarTimer();
					} else {
							playProductVideo(true, 0);
					}
				} else {
					cancelSeekBarTimer();		
					if (mGoogleApiClient != null
							&& mGoogleApiClient.isConnected()
							&& mRemoteMediaPlayer != null) {
						Log.d(TAG, "Attempting to Pause the media Player");
						pauseVideoPlayback();
					}
				}
			}
			else {
				if(mGoogleApiClient != null){
					if(mBisPlaying == false){
						playLiveStream();
					}
					else{
						if (mRemoteMediaPlayer != null) {
							pauseVideoPlayback();
						}	
					}
				}
				else{
					Log.d(TAG, "Api Client is null for livestream");
				}
			}
		}		
	};
	
	/**
	 * Loads the live URL as a LIVE stream with TV-show metadata, using the channel's display text
	 * or a default title plus a logo image, and starts it automatically. A null or empty URL tears
	 * the session down instead.
	 */
	public void playLiveStream(){
		if(mStrLiveStreamUrl != null){
			if(!mStrLiveStreamUrl.equals("")){
				mProgressBarLoadingMedia.setVisibility(View.VISIBLE);
				MediaMetadata metadata = new MediaMetadata(
						MediaMetadata.MEDIA_TYPE_TV_SHOW);
				String channelTitle = "";
				if(mChannelEntry != null){
					channelTitle = mChannelEntry.getDisplayText();
				}
				else{
					channelTitle = mContext.getResources().getString(R.string.chromecast_qvc_live_title);
				}
				
				metadata.putString(MediaMetadata.KEY_TITLE, channelTitle);
				Uri qvcLogo = Uri
						.parse(com.evtetra.common.ServerSettings.baseUrl() + "/is/image/pic/newmedia/googlecast/cast_logo.png?fmt=png-alpha");
				WebImage qvcLiveIcon = new WebImage(qvcLogo);
				metadata.addImage(qvcLiveIcon);
	
				MediaInfo mediaInfo = new MediaInfo.Builder(mStrLiveStreamUrl)
						.setContentType("video/*")
						.setStreamType(MediaInfo.STREAM_TYPE_LIVE)
						.setMetadata(metadata).build();
	
				try {
					// LOAD is set before the request so qvcResultCallbacks handles the answer as a
					// media load.
					mResultCallback = ResultCallbackType.LOAD;
					mRemoteMediaPlayer.load(mGoogleApiClient, mediaInfo, true)
							.setResultCallback(qvcResultCallbacks);
	
				} catch (IllegalStateException e) {
					Log.e(TAG, "Problem occurred with media during loading", e);
				} catch (Exception e) {
					Log.e(TAG, "Problem opening media during loading", e);
				}
			} else{
				teardown();	
			}	
		}
		else{
			teardown();
		}
	}
	
	/**
	 * Casts the current list entry. It takes the URL of the first encoding and picks the subtitle
	 * by VideoType ("OnAir" uses ShortDescription, "Bonus" uses BonusDescription), then primes the
	 * seek bar and starts the timer. The load is sent only for a non-null MediaId with autoplay
	 * on. A null media list tears down.
	 */
	public void playProductVideo(boolean isAutoPlay, long playPosition) {
		
		if (mLimeLightMediaData.media != null) {
			String mediaId = mLimeLightMediaData.media.get(
					mLimeLightMediaDataListPosition).MediaId;
			String url = null;
			mVideoDuration = Long
					.valueOf(mLimeLightMediaData.media.get(
							mLimeLightMediaDataListPosition).Duration);
			String videoType = mLimeLightMediaData.media.get(
					mLimeLightMediaDataListPosition).VideoType;
			String subTitle = "";
			// use the first encoding by default...
			if (mLimeLightMediaData.media.get(mLimeLightMediaDataListPosition).encodings != null
					&& mLimeLightMediaData.media
							.get(mLimeLightMediaDataListPosition).encodings
							.size() > 0) {
				LimelightEncoding encoding = mLimeLightMediaData.media.get(
						mLimeLightMediaDataListPosition).encodings
						.get(0);
				url = encoding.url;
			}

			if (videoType.equals("OnAir")) {
				subTitle = mLimeLightMediaData.media.get(
						mLimeLightMediaDataListPosition).ShortDescription;
			} else if (videoType.equals("Bonus")) {
				subTitle = mLimeLightMediaData.media.get(
						mLimeLightMediaDataListPosition).BonusDescription;
			}

			// Primes the controls before the load answers. With a playPosition of 30000 and a
			// duration of 120000, the bar sits at 30000 and the remaining label shows the full
			// "02:00" until the first timer tick recomputes it.
			mSeekBarPlayback.setProgress((int)playPosition);
			mTxtTimeLeft.setText(formatMillis((int) mVideoDuration));
			restartSeekbarTimer();

			MediaMetadata metadata = new MediaMetadata(
					MediaMetadata.MEDIA_TYPE_MOVIE);
			String productUrl = getProductUrl();
			if (productUrl != null) {
				WebImage mProductImage = new WebImage(Uri.parse(productUrl));
				metadata.addImage(mProductImage);
			}

			metadata.putString(MediaMetadata.KEY_TITLE, mStrProductNumber);
			metadata.putString(MediaMetadata.KEY_SUBTITLE, subTitle);
			if (mediaId != null) {
				if (isAutoPlay) {

					mProgressBarLoadingMedia.setVisibility(View.VISIBLE);
					// specify media info
					try {
						MediaInfo mediaInfo = new MediaInfo.Builder(url)
								.setContentType("video/*")
								.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
								.setStreamDuration(mVideoDuration)
								.setMetadata(metadata).build();

						// Request the receiver to load the media
						// so
						// it can begin playback on a connected device.
						mResultCallback = ResultCallbackType.LOAD;

						// playPosition is passed as the start offset in milliseconds, which lets a
						// seek made while stopped start playback at the dropped point.
						mRemoteMediaPlayer
								.load(mGoogleApiClient, mediaInfo, isAutoPlay,
										playPosition)
								.setResultCallback(qvcResultCallbacks);
					} catch (IllegalStateException e) {
						Log.e(TAG, "Problem occurred with media during loading",
								e);
					} catch (Exception e) {
						Log.e(TAG, "Problem opening media during loading", e);
					}
				}
			}
		} else {
			teardown();
		}
	}
	
	/**
	 * Cancelling first keeps only one timer alive; the first tick comes after 100 ms and the rest
	 * every 1000 ms.
	 */
	private void restartSeekbarTimer() {
		cancelSeekBarTimer();
		mSeekBarTimer = new Timer();
		mSeekBarTimer.scheduleAtFixedRate(
				new UpdateTimerTask(),
				100,
				1000);
		Log.d(TAG, "Starting a new timer");
	}

	/**
	 * Runs on the Timer's own thread, so it only posts work to mHandler. The posted code reads the
	 * remote position only while casting, and any exception, including a null player, is logged
	 * and skipped.
	 */
	private class UpdateTimerTask extends TimerTask {
		@Override
		public void run() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mPlayBackLocation == PlaybackLocation.CAST) {
						try {
							int curPosition = (int) mRemoteMediaPlayer
									.getApproximateStreamPosition();
							updateSeekBar(curPosition, (int)mVideoDuration);
						} catch (Exception e) {
							Log.d(TAG,
									"Failed to get current media position");
						}
					}
				}
			});
		}
	}
	
	/**
	 * For example, a position of 45000 with a duration of 120000 shows "00:45" elapsed and "01:15"
	 * left.
	 */
	private void updateSeekBar(int position, int duration) {
		mSeekBarPlayback.setProgress(position);
		mSeekBarPlayback.setMax(duration);
		mTxtTimeElapsed.setText(formatMillis(position));
		mTxtTimeLeft.setText(formatMillis(duration - position));
	}

	/**
	 * A pause is sent only while the state is PLAYING. The flags change only after a successful
	 * result, and the button icon follows later through the status listener.
	 */
	private void pauseVideoPlayback() {

		if (mPlayerState == PlayerState.PLAYING) {
			mRemoteMediaPlayer.pause(mGoogleApiClient).setResultCallback(
					new ResultCallback<MediaChannelResult>() {
						@Override
						public void onResult(MediaChannelResult result) {
							Status status = result.getStatus();
							if (!status.isSuccess()) {
								Log.w(TAG, "Unable to toggle pause: "
										+ status.getStatusCode());
							} else {
								Log.d(TAG, "Paused successfully. ");
								mBisPlaying = false;
								mPlayerState = PlayerState.PAUSE;
							}
						}
					});

		}
	}
	
	/**
	 * Keeps both time labels in step with the bar, for user drags and for programmatic updates
	 * from the timer alike.
	 */
	private final SeekBar.OnSeekBarChangeListener seekBarPlaybackListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mTxtTimeElapsed.setText(formatMillis(progress));
				mTxtTimeLeft.setText(formatMillis((int) mVideoDuration
						- progress));

				seekBar.setProgress(progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
 			cancelSeekBarTimer();
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			mCurrentStreamPosition = seekBar.getProgress();
			if(mBisPlaying == false){
				Log.d(TAG, "Video is not playing");
				playProductVideo(true, mCurrentStreamPosition);
				
			}
			else{
				if (mRemoteMediaPlayer != null && mGoogleApiClient != null
						&& mGoogleApiClient.isConnected()) {
					mRemoteMediaPlayer.seek(mGoogleApiClient,
							mCurrentStreamPosition);
					mRemoteMediaPlayer.play(mGoogleApiClient);
					restartSeekbarTimer();
				}
			}
		}
	};
	
	
	/**
	 * Formats milliseconds as [h:]mm:ss, with the hour part only when it is nonzero. For example,
	 * 3725000 gives hr 1, leaves 125000, then min 2 and sec 5, so "1:02:05", while 65000 gives
	 * "01:05".
	 */
	private static String formatMillis(int millisSeconds) {
		String result = "";
		int hr = millisSeconds / 3600000;
		millisSeconds %= 3600000;
		int min = millisSeconds / 60000;
		millisSeconds %= 60000;
		int sec = millisSeconds / 1000;
		if (hr > 0) {
			result += hr + ":";
		}
		if (min >= 0) {
			if (min > 9) {
				result += min + ":";
			} else {
				result += "0" + min + ":";
			}
		}
		if (sec > 9) {
			result += sec;
		} else {
			result += "0" + sec;
		}

		return result;
	}

}
