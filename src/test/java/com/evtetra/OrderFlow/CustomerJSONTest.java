/*
 * Requests the logon service's JSON from the stub server with the same query the sign-in code
 * sends, then checks what CustomerJSON reads from it for a right and a wrong password.
 */
package com.evtetra.OrderFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The sign-in reply as CustomerManager.QVCLogon requests it, read by CustomerJSON. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJSONTest {

	/**
	 * Holds the shared stub server, whose base URL the requests are built on.
	 */
	private static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.shared();
	}

	/**
	 * Both values are URL-encoded as UTF-8. The whole reply is read as UTF-8 text and parsed into
	 * a JSONObject, and try-with-resources closes the stream.
	 */
	private CustomerData logon(String strLoginID, String strLoginPin) throws Exception {
		URL url = new URL(server.baseUrl() + "/webapp/wcs/stores/servlet/QVCLogonService?LoginID="
				+ URLEncoder.encode(strLoginID, "UTF-8") + "&LoginPin=" + URLEncoder.encode(strLoginPin, "UTF-8") + "&Output=json");
		try (InputStream in = url.openStream()) {
			return CustomerJSON.parseCustomerLoginResponse(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		}
	}

	@Test
	public void aCustomerWithTheRightPasswordIsSignedInWithAToken() throws Exception {
		CustomerData customerData = logon("pat@example.com", "garden42");

		assertEquals("5000", customerData.LogonResponseCode);
		assertEquals("Q1000001", customerData.MemberNumber);
		// The token must be neither -1, the signed-out value, nor empty.
		assertFalse("-1".equals(customerData.AuthToken) || customerData.AuthToken.isEmpty());
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheInvalidLoginCode() throws Exception {
		CustomerData customerData = logon("pat@example.com", "wrong");

		// For the refused login, only the response code is checked.
		assertEquals("5101", customerData.LogonResponseCode);
	}
}
