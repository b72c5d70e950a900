/*
 * A Button subclass that adds no behaviour of its own; its three constructors pass the context,
 * attributes and default style straight to Button so layouts can inflate it.
 */
package com.evtetra.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The legacy screens' button, named in their layouts.
 */
public class QVCButton extends Button
{
	public QVCButton(Context context)
	{
		super(context);
	}

	public QVCButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public QVCButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
