/*
 * Drives the greeting screen against the test server: e-mail login, registration and its checks,
 * social sign-in through test accounts, and password restore. GreetingActivity swaps LoginFragment
 * and RegisterFragment into fragment_container. So view looks ids up in the current fragment while
 * screen is the greeting activity, and in the activity itself once screen has moved on. click
 * idles the main looper so posted work finishes before the next step, and alertOn gives the alert
 * text a click raises. Both provider accounts are static, so they are cleared after each test.
 */
package com.velbelia.partyadvisor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.account.ui.LoginFragment;
import app.account.ui.RegisterFragment;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.iid.FirebaseInstanceId;
import com.velbelia.partyadvisor.AppTest;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.time.LocalDate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** E-mail login, register, Google and Facebook sign-in, restore password; the rules under them. */
public class GreetingActivityTest extends AppTest {
    /**
     * The controller is kept so a test can recreate the activity, as a rotation would.
     */
    private ActivityController<GreetingActivity> greeting;
    /**
     * screen starts as the greeting activity. It is reassigned when a test moves to another screen
     * or recreates this one, and view relies on its type.
     */
    private Activity screen;

    @Before
    public void openGreeting() {
        greeting = Robolectric.buildActivity(GreetingActivity.class).setup();
        screen = greeting.get();
    }

    @After
    public void noAccounts() {
        GoogleSignIn.setTestAccount(null);
        LoginManager.getInstance().setAccount(null, null);
    }

    private Fragment form() {
        // Idling first lets pending fragment transactions commit; without it, the fragment shown
        // before a click would still be returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ((GreetingActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View view(int id) {
        return screen instanceof GreetingActivity ? form().getView().findViewById(id) : screen.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private String alertOn(int id) {
        return alertAfter(() -> click(id));
    }

    private static String text(int id, Object... args) {
        return context().getString(id, args);
    }

    /**
     * Success needs four things: the home screen started, the greeting screen finishing, the
     * stored id "1", and the current user's e-mail. The push token reaches the server under user
     * "1" only later, so it is waited for rather than asserted at once.
     */
    private void assertSignedInAsAna() {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("1", PartyApplication.getIdHolder(context()).id);
        assertEquals("ana@example.com", PartyApplication.currentUser.email);
        waitFor(() -> FirebaseInstanceId.getInstance().getToken().equals(server.pushTokens().get("1")));
    }

    /** Fills the register form: the birth date through its picker, the gender as the dropdown sets it. */
    private void fillRegister(String name, String email, String password, boolean policies) {
        type(R.id.et_name, name);
        type(R.id.et_mail, email);
        type(R.id.et_password, password);
        // Focusing the birthday field brings up its date picker, which pickDate then answers.
        view(R.id.et_birthday).requestFocus();
        pickDate(LocalDate.of(2001, 3, 5));
        ((TextView) view(R.id.my_spinner_dropdown)).setText(text(R.string.register_female));
        ((CheckBox) view(R.id.cb_policy)).setChecked(policies);
        ((CheckBox) view(R.id.cb_third_party)).setChecked(policies);
    }

    @Test
    public void emailLoginOpensHomeAndWrongPasswordShowsError() {
        // b_login exists on both screens: this first click opens the login form, and later clicks
        // on the same id submit it.
        click(R.id.b_login);
        assertTrue(form() instanceof LoginFragment);
        type(R.id.et_mail, "ana@example.com");
        type(R.id.et_password, "wrong-pass");
        // Only the password changes between the failed and the successful attempt.
        assertEquals(text(R.string.login_message_error), alertOn(R.id.b_login));
        type(R.id.et_password, "secret123");
        click(R.id.b_login);
        assertSignedInAsAna();
    }

    @Test
    public void registerAsksToCheckMailThenRefusesTheTakenEmail() {
        // As with login, the first b_register click opens the form and the second submits it.
        click(R.id.b_register);
        fillRegister("Bea", "bea@example.com", "12345678", true);
        click(R.id.b_register);
        // The dialog fragment is waited for by tag, and so is its view, because the fragment can
        // be added before its view exists.
        waitFor(() -> form().getFragmentManager().findFragmentByTag("RegisterFragment_show") != null
                && form().getFragmentManager().findFragmentByTag("RegisterFragment_show").getView() != null);
        View dialog = form().getFragmentManager().findFragmentByTag("RegisterFragment_show").getView();
        assertEquals(text(R.string.check_email), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The first submit registered the address, so sending the same form again is refused as a
        // taken e-mail.
        dialog.findViewById(R.id.close).performClick();
        assertEquals(text(R.string.registration_user_already_exists), alertOn(R.id.b_register));
        // Turned while the dialog shows, the screen comes back without it.
        type(R.id.et_mail, "cai@example.com");
        click(R.id.b_register);
        waitFor(() -> form().getFragmentManager().findFragmentByTag("RegisterFragment_show") != null);
        // screen must be reassigned because recreate destroys the old instance. The dialog must
        // not be restored in the new one.
        screen = greeting.recreate().get();
        assertNull(form().getFragmentManager().findFragmentByTag("RegisterFragment_show"));
    }

    @Test
    public void registerChecksShowTheirAlerts() {
        click(R.id.b_register);
        // An empty form gives the general alert. Each later fill breaks exactly one rule: seven
        // password characters where eight pass, both policy boxes unchecked, then an e-mail with
        // no "@".
        assertEquals(text(R.string.alert_register), alertOn(R.id.b_register));
        fillRegister("Bea", "bea@example.com", "1234567", true);
        assertEquals(text(R.string.alert_pass_length), alertOn(R.id.b_register));
        fillRegister("Bea", "bea@example.com", "12345678", false);
        assertEquals(text(R.string.alert_policy_check), alertOn(R.id.b_register));
        fillRegister("Bea", "bea.example.com", "12345678", true);
        assertEquals(text(R.string.alert_email), alertOn(R.id.b_register));
    }

    @Test
    public void googleSignInWithKnownEmailOpensHome() {
        // The click starts the provider's sign-in activity. Feeding back RESULT_OK with an empty
        // intent lets the screen go on with the test account.
        GoogleSignIn.setTestAccount(new GoogleSignInAccount("ana@example.com", "Ana", "google-token"));
        click(R.id.google_button);
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        assertSignedInAsAna();
    }

    @Test
    public void facebookSignInWithUnknownEmailOpensFilledRegisterForm() {
        // The server does not know this e-mail, so the register form opens filled in, with the
        // mail field locked and the password hidden.
        LoginManager.getInstance().setAccount("Bea Ruiz", "bea@example.com");
        click(R.id.facebook_button);
        waitFor(() -> form() instanceof RegisterFragment);
        assertEquals("Bea Ruiz", ((EditText) view(R.id.et_name)).getText().toString());
        assertEquals("bea@example.com", ((EditText) view(R.id.et_mail)).getText().toString());
        assertFalse(view(R.id.et_mail).isEnabled());
        assertEquals(View.GONE, view(R.id.password_layout).getVisibility());
        // With no password to give, the policies still have their own alert.
        fillRegister("Bea Ruiz", "bea@example.com", "", false);
        assertEquals(text(R.string.alert_policy_check), alertOn(R.id.b_register));
    }

    @Test
    public void restorePasswordShowsMaskedEmailOrError() throws Exception {
        click(R.id.b_login);
        click(R.id.tv_restore_password);
        // From here on, screen is the restore activity, so view finds ids in that activity rather
        // than in a fragment.
        screen = next(screen, RestorePasswordActivity.class);
        type(R.id.et_mail, "nobody@example.com");
        assertEquals(text(R.string.restore_password_ko_alert_text), alertOn(R.id.b_restore_password));
        type(R.id.et_mail, "ana@example.com");
        // Masking keeps the first letter of the part before "@" and of the domain, turns the other
        // letters into x, and keeps the ending after the domain's dot. A three-letter name becomes
        // one letter and two x, and a seven-letter domain becomes one letter and six x, then
        // ".com".
        assertEquals(text(R.string.restore_password_ok_alert_text, "axx@exxxxxx.com"), alertOn(R.id.b_restore_password));
        // The server records which address asked for a reminder.
        assertEquals("ana@example.com", server.reminders().get(0));
        // A dot before the "@" stays masked: only the domain's ending shows.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/user/register")
                .post(new FormBody.Builder().add("email", "ana.maria@example.com").add("provider", "1").build()).build()).execute().close();
        type(R.id.et_mail, "ana.maria@example.com");
        assertEquals(text(R.string.restore_password_ok_alert_text, "axx.xxxxx@exxxxxx.com"), alertOn(R.id.b_restore_password));
    }
}
