package com.evtetra.support;

import java.util.ArrayList;
import java.util.List;

/**
 * The error texts shown for a failed web-service call, by service and transaction, as
 * NetworkErrorJSON reads them from the api_network_errors.json asset; defaultNetworkError when no
 * entry matches.
 */
public class NetworkErrorData
{
	public static List<NetworkData> networkErrors = new ArrayList<NetworkData>();
	public static NetworkData defaultNetworkError = null;

	static
	{
		defaultNetworkError = new NetworkErrorData().new NetworkData();
		defaultNetworkError.title = GlobalCommon.NONETWORKCONNECTION;
		defaultNetworkError.header = GlobalCommon.NONETWORKCONNECTION;
		defaultNetworkError.message = GlobalCommon.SORRYNONETWORKCONNECTIONATTHISTIME;
	}

	public class NetworkData
	{
		public String service = "";
		public String transaction = "";
		public String title = "";
		public String header = "";
		public String message = "";
	}
}
