/*
 * Tests the settings screen's rows. Each test opens the screen signed in, taps a row, and checks
 * the dialog, alert text, started intent or next activity that follows. server.stop() makes the
 * next request fail, so the error alerts can be checked. The end of a session is shown by
 * PartyApplication.getIdHolder returning null and GreetingActivity being started.
 */
package com.velbelia.partyadvisor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velbelia.partyadvisor.AppTest;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, its rows and the screens they open, against the stand-in server. */
public class SettingsActivityTest extends AppTest {

    private static SettingsActivity openSettings() {
        // The session exists before the screen is built, so the screen opens for a signed-in user.
        startSignedIn();
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Resource strings are looked up, so the assertions follow the app's own texts.
     */
    private static String text(int id) {
        return context().getString(id);
    }

    @Test
    public void logOutAsksThenClearsTheSessionAndGreets() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_log_out).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.my_profile_alert_log_out), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the one that carries out the log-out.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(settings::isFinishing);
        // A null id holder means the stored session was cleared.
        assertNull(PartyApplication.getIdHolder(settings));
        next(settings, GreetingActivity.class);
    }

    @Test
    public void logOutFailureShowsItsAlert() {
        SettingsActivity settings = openSettings();
        // With the server stopped, the log-out request fails, and the session must survive it.
        server.stop();
        settings.findViewById(R.id.ll_log_out).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.my_profile_alert_log_out_unsuccesful), alertAfter(() -> confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()));
        assertTrue(PartyApplication.getIdHolder(settings) != null);
    }

    @Test
    public void reminderShowsTheMaskedAddressOrTheError() {
        SettingsActivity settings = openSettings();
        View reminder = settings.findViewById(R.id.ll_restore_password);
        // The alert must show the account's address in masked form, inside the success text.
        assertEquals(String.format(text(R.string.restore_password_ok_alert_text), "axx@exxxxxx.com"), alertAfter(reminder::performClick));
        // Exactly one reminder reached the server, for the signed-in account.
        assertEquals(List.of("ana@example.com"), server.reminders());
        server.stop();
        // Once the server is stopped, the same row shows the failure text.
        assertEquals(text(R.string.restore_password_ko_alert_text), alertAfter(reminder::performClick));
    }

    /** The user's name and the version, in one settings list even after a rotation; contact, FAQ and share start their intents. */
    @Test
    public void showsNameAndVersionAndStartsContactFaqAndShare() {
        startSignedIn();
        // recreate() rebuilds the activity as a rotation would.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        // Exactly one fragment after the rebuild, so the settings list is not added a second time.
        assertEquals(1, settings.getSupportFragmentManager().getFragments().size());
        assertEquals("Ana García", ((TextView) settings.findViewById(R.id.tv_profile_welcome)).getText().toString());
        assertEquals("Versión 1.0 (45)", ((TextView) settings.findViewById(R.id.tv_version_info)).getText().toString());
        List<String> actions = new ArrayList<>();
        for (int row : new int[] {R.id.ll_contact, R.id.ll_frequent_questions, R.id.ll_share}) {
            settings.findViewById(row).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            // Some rows start a chooser that wraps the real intent in EXTRA_INTENT, so the inner
            // action is read when it is present.
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            actions.add((inner != null ? inner : intent).getAction());
        }
        // Contact sends mail, the questions row opens a page and share sends, in that row order.
        assertEquals(List.of(Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_SEND), actions);
    }

    @Test
    public void changePasswordSendsBothPasswords() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_change_password).performClick();
        ModifyPasswordActivity modify = next(settings, ModifyPasswordActivity.class);
        ((EditText) modify.findViewById(R.id.et_password)).setText("wrongpass");
        ((EditText) modify.findViewById(R.id.et_new_password)).setText("newsecret9");
        // A wrong current password gives the error alert and leaves the screen open.
        assertEquals(text(R.string.modify_password_error), alertAfter(modify.findViewById(R.id.b_save)::performClick));
        ((EditText) modify.findViewById(R.id.et_password)).setText("secret123");
        modify.findViewById(R.id.b_save).performClick();
        // With the right current password, the screen finishing marks the change as accepted.
        waitFor(modify::isFinishing);
    }

    @Test
    public void editProfileShowsTheNameAndSavesIt() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_profile_modify_data).performClick();
        ModifyProfileActivity modify = next(settings, ModifyProfileActivity.class);
        EditText name = modify.findViewById(R.id.et_name);
        // The form opens filled in with the current user's name.
        assertEquals("Ana García", name.getText().toString());
        name.setText("Ana López");
        modify.findViewById(R.id.b_save).performClick();
        waitFor(modify::isFinishing);
        // A successful save also updates the in-memory current user.
        assertEquals("Ana López", PartyApplication.currentUser.name);
    }

    /** Types the password into the delete dialog and presses its OK. */
    private static void deleteWith(SettingsActivity settings, String password) {
        settings.findViewById(R.id.ll_remove_user).performClick();
        // Lets the dialog show before its field is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // A platform AlertDialog, unlike the log-out confirm, since it comes from
        // ShadowAlertDialog.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** A short password is refused at once, a wrong one by the server; the right one ends the session. */
    @Test
    public void deleteAccountChecksThePasswordThenClearsTheSessionAndGreets() {
        SettingsActivity settings = openSettings();
        // Seven characters are refused on the device with the registration alert, while eight
        // reach the server and are refused there.
        assertEquals(text(R.string.alert_register), alertAfter(() -> deleteWith(settings, "secret1")));
        assertEquals(text(R.string.my_profile_alert_remove_unsuccesful), alertAfter(() -> deleteWith(settings, "secret12")));
        // Neither refusal may end the session.
        assertTrue(PartyApplication.getIdHolder(settings) != null);
        deleteWith(settings, "secret123");
        waitFor(settings::isFinishing);
        assertNull(PartyApplication.getIdHolder(settings));
        next(settings, GreetingActivity.class);
    }
}
