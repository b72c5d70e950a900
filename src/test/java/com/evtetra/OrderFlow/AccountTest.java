package com.evtetra.OrderFlow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evtetra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The legacy account screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@BeforeClass
	public static void startServer() {
		StubServer.shared();
	}

	@Test
	public void forgotPasswordAsksTheSecurityQuestionAndReturnsToSignInOnTheRightAnswer() {
		ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class,
				new Intent().putExtra("customerEmail", "pat@example.com")).setup().get();
		screen.findViewById(R.id.btnYourInfoContinue).performClick();
		TextView question = (TextView) screen.findViewById(R.id.securityQuestion);
		CheckoutTest.waitFor(() -> question.getText().toString().endsWith("?") ? question : null);
		assertEquals("What was the name of your first pet?", question.getText().toString());

		((EditText) screen.findViewById(R.id.etAnswer)).setText("biscuit");
		screen.findViewById(R.id.btnYourInfoContinue).performClick();
		String complete = screen.getString(R.string.request_complete);
		AlertDialog done = CheckoutTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& complete.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()) ? ShadowAlertDialog.getLatestAlertDialog() : null);
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertEquals(ECommerceSignIn.class.getName(), CheckoutTest.nextOf(screen).getComponent().getClassName());
	}
}
