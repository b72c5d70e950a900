package com.evtetra.ProductVideos;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of the product videos screen, laid out from product_videos.
 */
public class QVCVideoView extends VideoView
{
	public QVCVideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
