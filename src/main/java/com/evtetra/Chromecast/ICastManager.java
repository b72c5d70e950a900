/*
 * Callbacks a cast controller makes into its host: a route was selected, or unselected with media
 * data and a position, error dialogs, buffering progress, orientation and play time.
 */
package com.evtetra.Chromecast;

import android.support.v7.media.MediaRouter;

import com.evtetra.limelight.LimelightMediaData;

public interface ICastManager {

	void routeHasBeenSelected(MediaRouter.RouteInfo choosenRoute);
	
	void routeHasBeenUnselected(LimelightMediaData limelightMediaData, int position);

	void showErrorDialog(String errorMessage, String title, String buttonText);

	void updateProgressInActivity(boolean hasToStartBuffering);

	void setActivitiesOrientation(int requestedOrientation);

    void nowPlaying(int playTime);

}
