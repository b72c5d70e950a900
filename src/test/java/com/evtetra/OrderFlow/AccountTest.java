/*
 * Walks the account screens of the order flow against the shared server: password recovery,
 * two-step sign-up of a new customer, forced password and security-question resets, and a first
 * password setup. The auth token is reset to "-1" and the cart emptied before each test. Screens
 * are chained by building each next activity from the intent its predecessor queued, fetched
 * through CheckoutTest.nextOf, and all waits go through CheckoutTest.waitFor. Dialogs are matched
 * by title, and several tests end by logging on directly through CustomerManager with the new
 * credentials.
 */
package com.evtetra.OrderFlow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtetra.OrderFlow.CustAuth.SecurityQuestion;
import com.evtetra.OrderFlow.OrderStatus.OrderStatusSignIn;
import com.evtetra.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
		// Reset before each test, so one test's sign-in or cart does not carry into the next.
		CustomerManager.setUserAuthToken("-1");
		ShoppingCartManager.clearCart();
	}

	@Test
	public void forgotPasswordAsksTheSecurityQuestionAndReturnsToSignInOnTheRightAnswer() {
		ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class,
				new Intent().putExtra("customerEmail", "pat@example.com")).setup().get();
		// The first Continue leads to the security question for the email the intent carried; the
		// question's text is polled until it ends with "?".
		screen.findViewById(R.id.btnYourInfoContinue).performClick();
		TextView question = (TextView) screen.findViewById(R.id.securityQuestion);
		CheckoutTest.waitFor(() -> question.getText().toString().endsWith("?") ? question : null);
		assertEquals("What was the name of your first pet?", question.getText().toString());

		((EditText) screen.findViewById(R.id.etAnswer)).setText("biscuit");
		screen.findViewById(R.id.btnYourInfoContinue).performClick();
		// OK on the dialog titled with request_complete, after which the screen is expected to
		// start the sign-in screen.
		answerOk(screen.getString(R.string.request_complete));

		assertEquals(ECommerceSignIn.class.getName(), CheckoutTest.nextOf(screen).getComponent().getClassName());
	}

	@Test
	public void aNewCustomerFromSignInGivesLoginAndAddressAndGetsAMemberNumber() {
		ECommerceSignIn signIn = Robolectric.buildActivity(ECommerceSignIn.class, new Intent().putExtra("SignInAdvanceTo", 6)).setup().get();
		signIn.findViewById(R.id.btnNewCustomer).performClick();

		ECommerceNewCustomerIDInfo login = Robolectric.buildActivity(ECommerceNewCustomerIDInfo.class, CheckoutTest.nextOf(signIn)).setup().get();
		// Polls until spQuestion1 can be found, then keeps that spinner for the selection below.
		Spinner question = CheckoutTest.waitFor(() -> (Spinner) login.findViewById(R.id.spQuestion1));
		String email = "new" + System.nanoTime() + "@example.com"; // the server keeps the account: an address no other run uses
		((EditText) login.findViewById(R.id.etEmail)).setText(email);
		((EditText) login.findViewById(R.id.etEmailConfirmation)).setText(email);
		((EditText) login.findViewById(R.id.etPassword)).setText("meadow2026");
		((EditText) login.findViewById(R.id.etPasswordConfirmation)).setText("meadow2026");
		// A wait on a value that is never null, used here only as a pause between typing and
		// picking the question.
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
		// The same-as checkbox was ticked, so no separate ship-to address is typed before
		// Continue.
		address.findViewById(R.id.btnAddCustomerContinue).performClick();

		TextView done = (TextView) address.findViewById(R.id.tvCreateAccountConfirmationLine2);
		// The success panel turning visible is the sign that the customer was added; the supplier
		// returns null until then.
		CheckoutTest.waitFor(() -> address.findViewById(R.id.rlAddCustomerSuccess).getVisibility() == android.view.View.VISIBLE ? true : null);
		// The member number is read from CustomerManager's stored add-customer reply. It must be
		// non-empty and appear in the confirmation line.
		String member = CustomerManager.getECommerceAddCustomerData().memberNumber;
		assertEquals(true, member.length() > 0);
		assertEquals(true, done.getText().toString().contains(member));
	}

	@Test
	public void aNewCustomersEmailWhoseDomainEndsInMoreThanFourLettersIsAccepted() {
		// Starts straight at the login form without the sign-in screen, since only the email check
		// is under test.
		ECommerceNewCustomerIDInfo login = Robolectric.buildActivity(ECommerceNewCustomerIDInfo.class, new Intent().putExtra("SignInAdvanceTo", 6)).setup().get();
		Spinner question = CheckoutTest.waitFor(() -> (Spinner) login.findViewById(R.id.spQuestion1));
		// The domain ends in ".online", six letters; the form must accept it and move on to the
		// address screen.
		String email = "new" + System.nanoTime() + "@example.online";
		((EditText) login.findViewById(R.id.etEmail)).setText(email);
		((EditText) login.findViewById(R.id.etEmailConfirmation)).setText(email);
		((EditText) login.findViewById(R.id.etPassword)).setText("meadow2026");
		((EditText) login.findViewById(R.id.etPasswordConfirmation)).setText("meadow2026");
		question.setSelection(1); // the first real question, after the prompt
		CheckoutTest.waitFor(() -> true);
		((EditText) login.findViewById(R.id.etAnswer1)).setText("biscuit");
		login.findViewById(R.id.btnYourInfoContinue).performClick();

		assertEquals(ECommerceNewCustomerInfo.class.getName(), CheckoutTest.nextOf(login).getComponent().getClassName());
	}

	@Test
	public void aSignInThatMustChangeItsPasswordGoesToTheResetAndTheNewPasswordSignsIn() {
		OrderStatusSignIn signIn = Robolectric.buildActivity(OrderStatusSignIn.class).setup().get();
		// The server flags this customer for an update, and OK on that notice leads to the
		// password reset screen.
		Intent next = updateRequired(signIn, "lee@example.com", "willow55");
		assertEquals(ForcePasswordReset.class.getName(), next.getComponent().getClassName());

		ForcePasswordReset reset = Robolectric.buildActivity(ForcePasswordReset.class, next).setup().get();
		((EditText) reset.findViewById(R.id.etPassword)).setText("meadow2027");
		((EditText) reset.findViewById(R.id.etPasswordConfirm)).setText("meadow2027");
		reset.findViewById(R.id.ForcePasswordResetButton).performClick();

		requestComplete(reset);
		// Logs on directly with the new password and expects the response code "5000".
		assertEquals("5000", CustomerManager.QVCCustomerServiceLogon(reset, "lee@example.com", "meadow2027").LogonResponseCode);
	}

	@Test
	public void clearingTheConfirmationOfTheNewPasswordTurnsContinueOff() {
		// The old password is passed under the key named by the password string resource.
		ForcePasswordReset reset = Robolectric.buildActivity(ForcePasswordReset.class,
				new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.password), "willow55")).setup().get();
		((EditText) reset.findViewById(R.id.etPassword)).setText("meadow2027");
		((EditText) reset.findViewById(R.id.etPasswordConfirm)).setText("meadow2027");
		((EditText) reset.findViewById(R.id.etPasswordConfirm)).setText("");

		// Emptying the confirmation after both fields matched must turn the button off again, so
		// the check runs on every change, not only once.
		assertEquals(false, reset.findViewById(R.id.ForcePasswordResetButton).isEnabled());
	}

	@Test
	public void aSignInThatMustChooseSecurityQuestionsGoesToTheQuestionsAndThenSignsIn() {
		OrderStatusSignIn signIn = Robolectric.buildActivity(OrderStatusSignIn.class).setup().get();
		Intent next = updateRequired(signIn, "kim@example.com", "cedar808");
		assertEquals(ForceQAReset.class.getName(), next.getComponent().getClassName());

		ForceQAReset questions = Robolectric.buildActivity(ForceQAReset.class, next).setup().get();
		// Waits for both the spinner and its adapter, since a spinner without an adapter has no
		// questions to select.
		Spinner question = CheckoutTest.waitFor(() -> {
			Spinner first = (Spinner) questions.findViewById(R.id.spQuestion1);
			return first != null && first.getAdapter() != null ? first : null;
		});
		question.setSelection(1); // the first real question, after the prompt
		CheckoutTest.waitFor(() -> true);
		((EditText) questions.findViewById(R.id.etAnswer1)).setText("Malvern");
		questions.findViewById(R.id.btnYourInfoContinue).performClick();

		requestComplete(questions);
		// The token is reset before logging on, so the logon runs as a fresh call made while
		// signed out.
		CustomerManager.setUserAuthToken("-1");
		assertEquals("5000", CustomerManager.QVCCustomerServiceLogon(questions, "kim@example.com", "cedar808").LogonResponseCode);
	}

	@Test
	public void aQuestionPickedWhileTheOtherTwoSlotsHoldNoQuestionKeepsBothEmpty() {
		ForceQAReset questions = Robolectric.buildActivity(ForceQAReset.class).setup().get();
		Spinner first = CheckoutTest.waitFor(() -> {
			Spinner spinner = (Spinner) questions.findViewById(R.id.spQuestion1);
			return spinner != null && spinner.getAdapter() != null ? spinner : null;
		});
		Spinner second = (Spinner) questions.findViewById(R.id.spQuestion2);
		Spinner third = (Spinner) questions.findViewById(R.id.spQuestion3);
		// First gets item 1 and a second slot is added. Second gets item 1 of its own list and a
		// third slot is added. Third and second then go back to the prompt at position 0, and only
		// then does first change to item 2.
		pick(first, 1);
		questions.findViewById(R.id.tvAddSecurityQuestion).performClick();
		pick(second, 1);
		questions.findViewById(R.id.tvAddSecurityQuestion).performClick();
		pick(third, 0); // no question, the prompt
		pick(second, 0);
		pick(first, 2);

		// An id of -1 marks the prompt entry, and both other slots must still hold it after the
		// first slot changes.
		assertEquals(-1, ((SecurityQuestion) second.getSelectedItem()).getId().intValue());
		assertEquals(-1, ((SecurityQuestion) third.getSelectedItem()).getId().intValue());
	}

	@Test
	public void aSignInWithNoPasswordYetSetsUpThePasswordAndQuestionsAndThenSignsIn() {
		ECommerceSignIn signIn = Robolectric.buildActivity(ECommerceSignIn.class, new Intent().putExtra("SignInAdvanceTo", 6)).setup().get();
		((EditText) signIn.findViewById(R.id.etCustomerEmail)).setText("jo@example.com");
		((EditText) signIn.findViewById(R.id.etPassword)).setText("birch404");
		signIn.findViewById(R.id.btnSignIn).performClick();
		// Signing in with no password set yet brings a dialog titled create_password, and OK on it
		// leads to CreateNewPassword.
		answerOk(signIn.getString(R.string.create_password));

		CreateNewPassword create = Robolectric.buildActivity(CreateNewPassword.class, CheckoutTest.nextOf(signIn)).setup().get();
		Spinner question = CheckoutTest.waitFor(() -> (Spinner) create.findViewById(R.id.spQuestion1));
		((EditText) create.findViewById(R.id.etPassword)).setText("meadow2028");
		((EditText) create.findViewById(R.id.etPasswordConfirmation)).setText("meadow2028");
		question.setSelection(2); // the second real question, after the prompt
		CheckoutTest.waitFor(() -> true);
		((EditText) create.findViewById(R.id.etAnswer1)).setText("Paoli");
		// With password, confirmation, question and answer all given, Continue must be enabled
		// before it is clicked.
		assertEquals(true, create.findViewById(R.id.btnYourInfoContinue).isEnabled());
		create.findViewById(R.id.btnYourInfoContinue).performClick();

		answerOk(create.getString(R.string.success_generic));
		assertEquals(ECommerceSignIn.class.getName(), CheckoutTest.nextOf(create).getComponent().getClassName());
		assertEquals("5000", CustomerManager.QVCCustomerServiceLogon(create, "jo@example.com", "meadow2028").LogonResponseCode);
	}

	/** Picks the spinner's item as a touch does and lets the screen react. */
	private static void pick(Spinner spinner, int position) {
		spinner.setSelection(position);
		CheckoutTest.waitFor(() -> true);
	}

	/** Signs in as a customer the server asks to update, and answers OK on the notice; the screen it opens. */
	private static Intent updateRequired(OrderStatusSignIn signIn, String email, String password) {
		((EditText) signIn.findViewById(R.id.etCustomerEmail)).setText(email);
		((EditText) signIn.findViewById(R.id.etPassword)).setText(password);
		signIn.findViewById(R.id.btnSignIn).performClick();
		// Only the dialog titled update_required_title is answered, so waiting on it also waits
		// out the sign-in call.
		answerOk(signIn.getString(R.string.update_required_title));
		return CheckoutTest.nextOf(signIn);
	}

	/** Waits for the dialog with this title and taps its OK. */
	private static void answerOk(String title) {
		// Yields the latest dialog only when its title matches, so an older dialog with another
		// title keeps the wait going.
		AlertDialog dialog = CheckoutTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()) ? ShadowAlertDialog.getLatestAlertDialog() : null);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Waits for the request_complete dialog without tapping it, because the callers go on to log
	 * on directly instead.
	 */
	private static void requestComplete(android.app.Activity screen) {
		String complete = screen.getString(R.string.request_complete);
		CheckoutTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& complete.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()) ? true : null);
	}
}
