package com.evtetra.ServiceContracts;

import android.os.Bundle;

import com.evtetra.support.QVCWebView;

/**
 * Shows a service contract's information page (extra URL), titled with the contract's title
 * (extra SERVICE_CONTRACT_TITLE).
 */
public class ServiceContractWebView extends QVCWebView
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		getIntent().putExtra("TITLE", getIntent().getStringExtra("SERVICE_CONTRACT_TITLE"));
		super.onCreate(savedInstanceState);
	}
}
