/*
 * Walks through the payment screens as a user would. The flow covers choosing an account, Google
 * sign-in, login, a two-step signup, buying the product and the over-the-counter token screen. The
 * stub backend in stubs.Payments is reset before each test; tests register accounts in it, make it
 * unreachable or mark an order paid. Screens opens activities from intents and runs their pending
 * work, while the helpers below type into fields, click, and name the activity a click started.
 * Screens hand state to one another through PreferencesHandler keys that the tests read back, such
 * as "PDU" (the signed-in email) and "PDUT" (the token passed on as the "Token" extra).
 */
package com.zenlator.easypayas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.zenlator.islamicvideos.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Payments;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    /**
     * Put on every intent as "ApplicationPurchaseID"; it is also the prefix of the per-product
     * preference keys read below, such as ID + "_PDTK".
     */
    static final String ID = "com.zenlator.islamicvideos.full_upgrade";

    PreferencesHandler prefs;

    /**
     * Runs before every test, so each one starts with a reset stub backend and a new preferences
     * handle.
     */
    @Before
    public void fresh() {
        Payments.reset();
        prefs = new PreferencesHandler(RuntimeEnvironment.getApplication());
    }

    /**
     * Extras come as alternating keys and values, so ("Token", t) puts "Token"=t, and an odd count
     * fails at extras[i + 1]; the activity's pending work has run by the time it is returned, so
     * redirects made at startup are already queued.
     */
    static Activity open(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("ApplicationPurchaseID", ID);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity activity = Screens.open(intent);
        Screens.idle();
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Android's getError gives null while a field shows no error.
     */
    static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Clicks, runs the work the click queued, then takes the next started activity, or null if
     * none; getNextStartedActivity removes the intent it returns, so each click sees only what it
     * started.
     */
    static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** A logged-in account whose product details are loaded. */
    Activity purchaseScreen() throws Exception {
        // Registers the account in the stub and logs in through the login screen, so a session
        // token is stored under "PDUT". The purchase screen is then opened with that token.
        Payments.register("amina@mail.example", "password1", "03001234567");
        Activity login = open(LoginActivity.class);
        type(login, R.id.Email, "amina@mail.example");
        type(login, R.id.Password, "password1");
        click(login, R.id.buttonNext);
        return open(PurchaseItemsActivity.class, "Token", prefs.getPreferences("PDUT"));
    }

    @Test
    public void existingAccountGoesToLoginOrWithATokenToThePurchase() {
        // With no saved token, the existing-account button leads to login; once "PDUT" holds a
        // token, the same button skips login and opens the purchase screen.
        assertEquals("com.zenlator.easypayas.LoginActivity", click(open(AddAccountActivity.class), R.id.buttonExistingAccount));
        prefs.savePreferences("PDUT", "token1");
        assertEquals("com.zenlator.easypayas.PurchaseItemsActivity",
                click(open(AddAccountActivity.class), R.id.buttonExistingAccount));
    }

    @Test
    public void googleSignInCreatesOrUpdatesTheAccount() throws Exception {
        Activity add = open(AddAccountActivity.class);
        add.findViewById(R.id.sign_in_button).performClick();
        // The sign-in button starts the Google sign-in intent for a result, and the test answers
        // it with an email and an id as extras.
        Intent signIn = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Auth.SignInApi.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(add).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("email", "bilal@mail.example").putExtra("id", "g-1001"));
        Screens.idle();
        // A successful sign-in restarts the account screen and stores the email under "PDU"; the
        // stub account then has the Google id as its password.
        assertEquals(AddAccountActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals("bilal@mail.example", prefs.getPreferences("PDU"));
        assertEquals("g-1001", Payments.password("bilal@mail.example"));

        // This time the email already has an account, and signing in replaces that account's
        // password with the new id.
        Payments.register("chand@mail.example", "old password", "03111234567");
        add = open(AddAccountActivity.class);
        add.findViewById(R.id.sign_in_button).performClick();
        shadowOf(add).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("email", "chand@mail.example").putExtra("id", "g-1002"));
        Screens.idle();
        assertEquals("g-1002", Payments.password("chand@mail.example"));
    }

    @Test
    public void loginChecksItsFieldsAndThePassword() throws Exception {
        Activity login = open(LoginActivity.class);
        // With an empty form, no activity starts and each field gets its own error.
        assertNull(click(login, R.id.buttonNext));
        assertEquals("Please Enter a Email or Username.", error(login, R.id.Email));
        assertEquals("Please Enter a Password.", error(login, R.id.Password));

        Payments.register("amina@mail.example", "password1", "03001234567");
        type(login, R.id.Email, "amina@mail.example");
        type(login, R.id.Password, "wrong one");
        assertNull(click(login, R.id.buttonNext));
        // A wrong password is reported on the email field, not on the password field.
        assertEquals("Wrong Usernme / Password.", error(login, R.id.Email));

        type(login, R.id.Password, "password1");
        assertEquals("com.zenlator.easypayas.PurchaseItemsActivity", click(login, R.id.buttonNext));
        // A successful login stores a non-empty token under "PDUT".
        assertTrue(prefs.getPreferences("PDUT").length() > 0);

        // Even after "PDUT" is blanked following a login, a newly opened login screen forwards
        // straight to the purchase screen at startup.
        prefs.savePreferences("PDUT", "");
        Activity again = open(LoginActivity.class);
        assertEquals(PurchaseItemsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signupValidatesThenCreatesTheAccount() throws Exception {
        Activity step1 = open(SignupActivity.class);
        type(step1, R.id.Name, "not an email");
        type(step1, R.id.Name2, "not an email");
        type(step1, R.id.Contact, "12345");
        // The email format is checked on Name, and "12345" fails the contact format.
        assertNull(click(step1, R.id.buttonNext));
        assertEquals("Invalid Email Address.", error(step1, R.id.Name));
        assertEquals("Invalid Contact Number. (Format 3XXXXXXXXX)", error(step1, R.id.Contact));

        Payments.register("taken@mail.example", "password1", "03001234567");
        type(step1, R.id.Name, "taken@mail.example");
        type(step1, R.id.Name2, "taken@mail.example");
        type(step1, R.id.Contact, "3451234567");
        // A duplicate email is caught against the backend's accounts.
        assertNull(click(step1, R.id.buttonNext));
        assertEquals("Email Already exists.", error(step1, R.id.Name));
        type(step1, R.id.Name, "dawood@mail.example");
        type(step1, R.id.Name2, "dawood@mail.example");
        type(step1, R.id.Contact, "3001234567");
        assertNull(click(step1, R.id.buttonNext));
        // "3001234567" clashes with the registered "03001234567", so contacts are compared with or
        // without the leading 0.
        assertEquals("Contact Already exists.", error(step1, R.id.Contact));

        type(step1, R.id.Contact, "3451234567");
        // Clicked directly rather than through click(), since click() would use up the started
        // intent that step two is opened from.
        step1.findViewById(R.id.buttonNext).performClick();
        Screens.idle();
        Activity step2 = Screens.open(shadowOf(step1).getNextStartedActivity());
        type(step2, R.id.Email, "Dawo");
        assertNull(click(step2, R.id.buttonNext));
        // On step two the full-name field is the view with id Email; "Dawo" has 4 characters, one
        // short of the 5 required.
        assertEquals("Full Name must be atleast 5 characters long.", error(step2, R.id.Email));
        type(step2, R.id.Email, "Dawood Khan");
        type(step2, R.id.Password, "password2");
        type(step2, R.id.rePassword, "password3");
        assertNull(click(step2, R.id.buttonNext));
        // A mismatch is reported on the repeat-password field.
        assertEquals("Password Does Not Match.", error(step2, R.id.rePassword));

        type(step2, R.id.rePassword, "password2");
        // Success returns to the account screen, and the stub stores the account with the step-two
        // password.
        assertEquals("com.zenlator.easypayas.AddAccountActivity", click(step2, R.id.buttonNext));
        assertEquals("password2", Payments.password("dawood@mail.example"));
    }

    @Test
    public void backFromSignupStep2BringsBackWhatWasTyped() {
        Activity step1 = open(SignupActivity.class);
        type(step1, R.id.Name, "dawood@mail.example");
        type(step1, R.id.Name2, "dawood@mail.example");
        type(step1, R.id.Contact, "3451234567");
        step1.findViewById(R.id.buttonNext).performClick();
        Screens.idle();
        Activity step2 = Screens.open(shadowOf(step1).getNextStartedActivity());
        step2.findViewById(R.id.buttonBack).performClick();
        // Back starts a new step-one screen with the typed email and contact filled in again, and
        // its Next still leads to step two.
        Activity back = Screens.open(shadowOf(step2).getNextStartedActivity());
        assertEquals("dawood@mail.example", ((TextView) back.findViewById(R.id.Name2)).getText().toString());
        assertEquals("3451234567", ((TextView) back.findViewById(R.id.Contact)).getText().toString());
        assertEquals("com.zenlator.easypayas.SignupSecondLevelActivity", click(back, R.id.buttonNext));
    }

    @Test
    public void aServerOutOfReachIsToldOnEachForm() {
        Activity login = open(LoginActivity.class);
        type(login, R.id.Email, "amina@mail.example");
        type(login, R.id.Password, "password1");
        Activity step1 = open(SignupActivity.class);
        type(step1, R.id.Name, "dawood@mail.example");
        type(step1, R.id.Name2, "dawood@mail.example");
        type(step1, R.id.Contact, "3451234567");
        // Step two is opened directly with the extras step one passes, "Username" and "Contact",
        // the contact with its leading 0.
        Activity step2 = open(SignupSecondLevelActivity.class, "Username", "dawood@mail.example", "Contact", "03451234567");
        type(step2, R.id.Email, "Dawood Khan");
        type(step2, R.id.Password, "password2");
        type(step2, R.id.rePassword, "password2");

        // All three forms are filled while the backend is reachable and then submitted after it is
        // cut off, so each submit meets the same failure.
        Payments.unreachable();
        assertNull(click(login, R.id.buttonNext));
        assertNull(click(step1, R.id.buttonNext));
        assertNull(click(step2, R.id.buttonNext));
        // Each form reports the failure on its first field.
        assertEquals("Request failed. Please try again.", error(login, R.id.Email));
        assertEquals("Request failed. Please try again.", error(step1, R.id.Name));
        assertEquals("Request failed. Please try again.", error(step2, R.id.Email));
    }

    @Test
    public void purchaseScreenShowsTheProductAndOffersBothPayments() throws Exception {
        Activity purchase = purchaseScreen();
        // The product's name and price, as loaded for the product id.
        assertEquals("Islamic Videos Full Upgrade", ((TextView) purchase.findViewById(R.id.AppName)).getText().toString());
        assertEquals("Rs.150/-", ((TextView) purchase.findViewById(R.id.AppPrice)).getText().toString());

        ((Spinner) purchase.findViewById(R.id.spinner)).setSelection(1);
        // Spinner index 1 picks the mobile-account payment: Buy starts nothing and shows a dialog
        // asking for the account number.
        assertNull(click(purchase, R.id.Buy));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Telenor Mobile Account Number", shadowOf(ask).getMessage());
        ask.dismiss();

        ((Spinner) purchase.findViewById(R.id.spinner)).setSelection(0);
        // Index 0 picks outlet payment: Buy starts the token screen and stores an eight-digit
        // token under ID + "_PDTK".
        assertEquals("com.zenlator.easypayas.EasyPaisaOTCActivity", click(purchase, R.id.Buy));
        assertTrue(prefs.getPreferences(ID + "_PDTK").matches("\\d{8}"));

        // a pending token reopens the token screen
        Activity again = open(PurchaseItemsActivity.class, "Token", prefs.getPreferences("PDUT"));
        // While that token is still saved, the purchase screen forwards straight to the token
        // screen at startup.
        assertEquals(EasyPaisaOTCActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeAccountForgetsTheLogin() throws Exception {
        Activity purchase = purchaseScreen();
        // Change account clears both "PDU" and "PDUT" and returns to the account screen.
        assertEquals("com.zenlator.easypayas.AddAccountActivity", click(purchase, R.id.ChangeAccount));
        assertEquals("", prefs.getPreferences("PDU"));
        assertEquals("", prefs.getPreferences("PDUT"));
    }

    /** The token screen after buying at an outlet. */
    Activity tokenScreen() throws Exception {
        Activity purchase = purchaseScreen();
        // The spinner is left at index 0, the outlet payment, so Buy saves a token before the
        // token screen is opened.
        click(purchase, R.id.Buy);
        return open(EasyPaisaOTCActivity.class, "Token", prefs.getPreferences("PDUT"));
    }

    @Test
    public void tokenScreenShowsTheTokenAndChecksPayment() throws Exception {
        Activity otc = tokenScreen();
        // The token screen shows the saved token, and the price "Rs.150/-" in the order-details
        // field.
        assertEquals(prefs.getPreferences(ID + "_PDTK"), ((TextView) otc.findViewById(R.id.tokenNumber)).getText().toString());
        assertEquals("Rs.150/-", ((TextView) otc.findViewById(R.id.orderIdDetails)).getText().toString());
        // At first the expiry reads like "Expiry Date: Monday, 3 March 2025." with a space after
        // the comma; after a payment check it is redrawn without that space, which is why the two
        // patterns differ.
        assertTrue(((TextView) otc.findViewById(R.id.expiryDateDetails)).getText().toString().matches("Expiry Date: \\w+, \\d+ \\w+ \\d{4}\\."));

        // While unpaid, the paid button starts nothing, shows the backend's pending status in a
        // toast and leaves "EP_PB" at the default "0".
        assertNull(click(otc, R.id.btnPaidToken));
        assertEquals(" transactionStatus : PENDING Amoount:150", ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) otc.findViewById(R.id.expiryDateDetails)).getText().toString().matches("Expiry Date: \\w+,\\d+ \\w+ \\d{4}\\."));
        assertEquals("0", prefs.getPreferences("EP_PB", "0"));

        // Once the stub marks the saved ID + "_PDOI" value paid, the same button sets "EP_PB" to
        // "1" and finishes the screen.
        Payments.markPaid(prefs.getPreferences(ID + "_PDOI"));
        click(otc, R.id.btnPaidToken);
        assertEquals("1", prefs.getPreferences("EP_PB"));
        assertTrue(otc.isFinishing());
    }

    @Test
    public void cancelledOrExpiredTokensAreDropped() throws Exception {
        Activity otc = tokenScreen();
        // Cancel drops the saved token and opens the login screen.
        assertEquals("com.zenlator.easypayas.LoginActivity", click(otc, R.id.btnCancelToken));
        assertEquals("", prefs.getPreferences(ID + "_PDTK"));

        otc = tokenScreen();
        // With the saved expiry in the past, the token screen finishes itself when opened and
        // clears the token.
        prefs.savePreferences(ID + "_PDED", "2020-01-01T10:00:00.000+0500");
        otc = open(EasyPaisaOTCActivity.class, "Token", prefs.getPreferences("PDUT"));
        assertTrue(otc.isFinishing());
        assertEquals("", prefs.getPreferences(ID + "_PDTK"));
    }
}
