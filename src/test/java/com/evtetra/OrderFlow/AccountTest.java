package com.evtetra.OrderFlow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtetra.R;

import org.junit.Before;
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

	@Before
	public void signedOut() {
		CustomerManager.setUserAuthToken("-1");
		ShoppingCartManager.clearCart();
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

	@Test
	public void aNewCustomerFromSignInGivesLoginAndAddressAndGetsAMemberNumber() {
		ECommerceSignIn signIn = Robolectric.buildActivity(ECommerceSignIn.class, new Intent().putExtra("SignInAdvanceTo", 6)).setup().get();
		signIn.findViewById(R.id.btnNewCustomer).performClick();

		ECommerceNewCustomerIDInfo login = Robolectric.buildActivity(ECommerceNewCustomerIDInfo.class, CheckoutTest.nextOf(signIn)).setup().get();
		Spinner question = CheckoutTest.waitFor(() -> (Spinner) login.findViewById(R.id.spQuestion1));
		String email = "new" + System.nanoTime() + "@example.com"; // the server keeps the account: an address no other run uses
		((EditText) login.findViewById(R.id.etEmail)).setText(email);
		((EditText) login.findViewById(R.id.etEmailConfirmation)).setText(email);
		((EditText) login.findViewById(R.id.etPassword)).setText("meadow2026");
		((EditText) login.findViewById(R.id.etPasswordConfirmation)).setText("meadow2026");
		CheckoutTest.waitFor(() -> true);
		question.setSelection(1); // the first real question, after the prompt
		CheckoutTest.waitFor(() -> true);
		((EditText) login.findViewById(R.id.etAnswer1)).setText("biscuit");
		login.findViewById(R.id.btnYourInfoContinue).performClick();

		ECommerceNewCustomerInfo address = Robolectric.buildActivity(ECommerceNewCustomerInfo.class, CheckoutTest.nextOf(login)).setup().get();
		((EditText) address.findViewById(R.id.etB2FirstName)).setText("Robin");
		((EditText) address.findViewById(R.id.etB2LastName)).setText("Lee");
		((EditText) address.findViewById(R.id.etB2Address1)).setText("4 Maple Road");
		((EditText) address.findViewById(R.id.etB2City)).setText("Ottawa");
		((EditText) address.findViewById(R.id.etB2ZIP)).setText("K1A 0B1");
		((EditText) address.findViewById(R.id.etB2HomePhone)).setText("610-555-1234");
		((android.widget.CheckBox) address.findViewById(R.id.cbSameAsBillto)).setChecked(true);
		address.findViewById(R.id.btnAddCustomerContinue).performClick();

		TextView done = (TextView) address.findViewById(R.id.tvCreateAccountConfirmationLine2);
		CheckoutTest.waitFor(() -> address.findViewById(R.id.rlAddCustomerSuccess).getVisibility() == android.view.View.VISIBLE ? true : null);
		String member = CustomerManager.getECommerceAddCustomerData().memberNumber;
		assertEquals(true, member.length() > 0);
		assertEquals(true, done.getText().toString().contains(member));
	}
}
