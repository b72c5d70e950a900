package com.evtetra.support;

/**
 * Fills the error page's injected fields, so it must stay in com.evtetra.support.
 */
public final class Error_MembersInjector
{
	private Error_MembersInjector()
	{
	}

	public static void injectMembers(Error instance, BaseActivity.OptionsItemHandler optionsItemHandler)
	{
		instance.optionsItemHandler = optionsItemHandler;
	}
}
