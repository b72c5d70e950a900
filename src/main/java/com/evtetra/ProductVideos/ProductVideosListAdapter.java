package com.evtetra.ProductVideos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.limelight.LimelightMedia;
import com.evtetra.limelight.LimelightMediaData;
import com.evtetra.support.ImageCache;
import com.evtetra.support.Log;

import java.util.ArrayList;
import java.util.List;

//======================================================================================================================
/**
 * This class is used to describe an adapter for media items.  Thumbnails are applied on the UI thread
 * from a separate thread.
 */
public class ProductVideosListAdapter extends ArrayAdapter
{
	/** Hosting activity context */
	private Context mContext	= null;	
	/** Container for all media items */
	private LimelightMediaData mMedia = null;
	/** Inflater for custom list layout */
	private LayoutInflater mInflater = null; 
	/** Currently selected video */
	private int mCurrentlyPlaying = -1;
	
	//------------------------------------------------------------------------------------------------------------------
	public ProductVideosListAdapter(Context context, int textViewResourceId) 
	{
		super(context, textViewResourceId);
			
		mContext = context;
	}
	
	//------------------------------------------------------------------------------------------------------------------
	/**
	 * Set the media data (i.e. ArrayList of LimelightMedia objects) that this 
	 * adapter is managing.  Media is odered by type, on-air first then bonus.  
	 * Bad data from Limelight is check and filtered. 
	 * @param media Media data to set for this adapter
	 */
	public void setMedia(LimelightMediaData media) 
	{
		mMedia = media;
		List<LimelightMedia> videos = new ArrayList<LimelightMedia>();
		LimelightMedia mostRecentOnAirVideo = null;
		
		// Short out any bad data coming in or multiple OnAir media
		// Most of the time there should only be one OnAir
		for (int i = 0; i < mMedia.media.size(); i++) {
			LimelightMedia video = mMedia.media.get(i);
			
			if (video != null && video.VideoType != null) {
				try {
					if (video.encodings != null && !video.encodings.isEmpty() && video.encodings.get(0) != null) {
						if (video.VideoType.equals("OnAir")) {
							if (mostRecentOnAirVideo == null){ 
								mostRecentOnAirVideo = video;
							}
							else if (video.CreateDate > mostRecentOnAirVideo.CreateDate){
								mostRecentOnAirVideo = video;
							}
							
						} else if (video.VideoType.equals("Bonus")) {
							videos.add(video);
						} else if (video.VideoType.equals("")) {
							videos.add(video);
						}
					}
				} catch (IndexOutOfBoundsException e) {
					// The video is skipped, not the whole list.
					Log.d(getClass().getSimpleName(), "Index out of bounds no encodings for video.");
					continue;
				}	
			}
		}
		// Only the most recent on-air video is kept
		if (mostRecentOnAirVideo != null) 
		{
			// The on-air video is added last, but sortMedia moves it to the front, so the result
			// is one on-air video (if any) and then the kept bonus and untyped videos in their
			// original order.
			videos.add(mostRecentOnAirVideo);
		}
		
		// The list handed in is replaced, so the caller's LimelightMediaData object ends up
		// holding the filtered, reordered list.
		mMedia.media = sortMedia(videos);
	}

	//------------------------------------------------------------------------------------------------------------------
	/** 
	 *  Reorders the given list so that all on-air videos appear 
	 *  before all other types of LimelightMedia.
	 *  @param videos LimelightMedia list to be sorted.
	 *  @return The given list sorted with all on-air videos first.
	 */
	public List<LimelightMedia> sortMedia(List<LimelightMedia> videos)
	{
		List<LimelightMedia> orderedVideos = new ArrayList<LimelightMedia>();
		
		// With zero or one item the same list instance is returned, not a copy.
		if ( videos.isEmpty() || videos.size() == 1) {
			orderedVideos = videos;
		}
		else 
		{
			for (int i = 0; i < videos.size(); i++) {
			
				if (videos.get(i).VideoType != null && videos.get(i).VideoType.equals("OnAir")) {	
					orderedVideos.add(videos.get(i));
					// Removing shifts later items down by one, so i is stepped back to look at the
					// same index again. This empties the caller's list of on-air items.
					videos.remove(i);
					i--;
				}
			}
			orderedVideos.addAll(videos);
		}
		
		return orderedVideos;
	}
	
	//------------------------------------------------------------------------------------------------------------------
	/**
	 * Get a count of each media item (currently size of media array).
	 * @return The size of the current media array being used.
	 */
	@Override
	public int getCount() 
	{
		// Reports no rows until setMedia has been called.
		return mMedia == null ? 0 : mMedia.media.size();
	}
	
	//------------------------------------------------------------------------------------------------------------------
	public void setCurrentlyPlaying(int position)
	{
		// A value of -1 means no row is highlighted. Notifying rebinds visible rows so the title
		// colours update.
		mCurrentlyPlaying = position;
		
		notifyDataSetChanged();
	}
	
	//------------------------------------------------------------------------------------------------------------------
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// The context must be an Activity. The thumbnail step also casts it to ProductVideos for
		// the first row.
		mInflater = ((Activity) mContext).getLayoutInflater();
		
		RelativeLayout item;
		if (convertView == null)
			item = (RelativeLayout) mInflater.inflate(R.layout.product_videos_list_item, null);
        else 
        	item = (RelativeLayout) convertView;
        
        // Recycled rows may still have the orange touch colour, so the background is reset on
        // every bind.
        item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		
        LimelightMedia media = mMedia.media.get(position);
        
        final TextView tvTitle = (TextView) item.findViewById(R.id.tvVideoTitle);
        
        if (media != null) 
        {
        	if (media.BonusTitle != null && media.BonusTitle.length() > 0) 
        	{
        		tvTitle.setText(media.BonusTitle);
        	} 
        	else if (media.BonusDescription != null && media.BonusDescription.length() > 0) 
        	{
        		tvTitle.setText(media.BonusDescription);
        	} 
        	else if (media.VideoType != null && media.VideoType.equals("OnAir")) 
        	{
        		tvTitle.setText("On-Air Presentation");
    		} 
        	else if (media.VideoType != null && media.VideoType.equals("Bonus")) 
        	{
    			tvTitle.setText("Bonus Video");
    		} 
    		else 
    		{
    			tvTitle.setText("Product Video");
    		}
        }
        else 
        {
        	tvTitle.setText("Product Video");
        }
        
        // Both branches are needed because a recycled row may carry the highlight from another
        // position.
        if(position == mCurrentlyPlaying)	tvTitle.setTextColor(mContext.getResources().getColor(R.color.orange));
        else 								tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        
        /*
         * Touch listener to handle colors upon interaction with element
         */
        item.setOnTouchListener(new View.OnTouchListener()
        {
			public boolean onTouch(final View v, MotionEvent event) 
			{				
				v.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
				// After 250 ms the background goes back to white.
				new Handler().postDelayed(new Runnable()
					{
					@Override
					public void run()
					{
						v.setBackgroundColor(mContext.getResources().getColor(R.color.white));
					}
				}, 250L);
				
				// Returning false leaves the event unconsumed, so normal click handling still
				// runs.
				return false;
			}
        	
        });
        
        
        /*
         * The thumbnail is fetched here; a new thread then applies the image
         * object on the UI thread.
         */
		final ImageView ivThumbnail = (ImageView) item.findViewById(R.id.ivImage);
		// Each item must have at least one thumbnail. The bitmap is looked up here on the calling
		// thread, and the thread only posts the result back to the UI thread.
		final Bitmap bitmap = ImageCache.getImageForUrl(mContext, media.thumbnails.get(0).url, false);
		Thread thumbnailThread = new Thread()
		{
			@Override
			public void run()
			{
				((Activity) mContext).runOnUiThread(new Runnable()
				{
					public void run() 
					{	
						if (ivThumbnail != null && bitmap != null) 
						{
							ivThumbnail.setImageBitmap(bitmap);
							ivThumbnail.setVisibility(View.VISIBLE);
							
							// The first item's thumbnail is also used as the video background.
							if (position == 0) 
							{
								((ProductVideos)mContext).setVideoBackground(bitmap);
							}
						}
					}
				});
			}
		};
		thumbnailThread.start();

		return item;
	}

	//------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean isEmpty() 
	{
		return (mMedia == null || mMedia.media.size() == 0);
	}
	
	//------------------------------------------------------------------------------------------------------------------
	@Override
	public Object getItem(int position) 
	{
		return mMedia.media.get(position);
	}
}
