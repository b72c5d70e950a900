package com.evtetra.Widget;

/**
 * The small item-on-air widget: the large one's updates and taps, with the small views.
 */
public class ProviderSmall extends Provider
{
	@Override
	protected RemoteViewUpdater.WidgetSize size()
	{
		return RemoteViewUpdater.WidgetSize.SMALL;
	}
}
