/*
 * Builds the account settings screen and hosts the account actions it offers: editing the profile,
 * changing or restoring the password, contact, help and share links, logout and account deletion.
 * The static helpers take the fragment as an argument so the listener and callback classes can
 * call them. Each network helper hands its reply to a callback class, which either reports through
 * showAlert, showAlertMessage or showAlertTitleMessage or moves to the greeting screen. Password
 * options are wired only for users with a stored email; other users see an info text instead.
 * Deletion runs in this order: dialog, local password check, server request.
 */
package app.account.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.model.IdHolder;
import app.network.ApiClient;
import app.profile.model.UserProfile;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.ModifyPasswordActivity;
import com.velbelia.partyadvisor.activities.ModifyProfileActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

public class SettingsFragment extends Fragment {
    /**
     * Asks the server to send a reminder to the stored email; RestorePasswordCallback then shows
     * the masked address or a failure alert. This is reachable only from the restore row, which is
     * wired only when an email is stored.
     */
    public static void restorePassword(SettingsFragment profileFragment) {
        ApiClient.sendReminder(PartyApplication.getUserEmail(profileFragment.getActivity()),
                new RestorePasswordCallback(profileFragment));
    }

    /**
     * Confirmation before logout. The OK label sits on the negative button and leads to logout
     * through ConfirmLogoutListener; Cancel sits on the positive button and only closes the
     * dialog.
     */
    public static void confirmLogout(SettingsFragment profileFragment) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(profileFragment.getActivity());
        alertBuilder.setMessage(profileFragment.getString(R.string.my_profile_alert_log_out));
        alertBuilder.setNegativeButton(android.R.string.ok, new ConfirmLogoutListener(profileFragment));
        alertBuilder.setPositiveButton(android.R.string.cancel, new CancelLogoutListener(profileFragment));
        alertBuilder.create().show();
    }

    /**
     * Logout for the stored user. The id comes from the saved IdHolder, and LogoutCallback, passed
     * together with IdHolder.class, handles the outcome.
     */
    public static void logout(SettingsFragment profileFragment) {
        IdHolder idHolder = PartyApplication.getIdHolder(profileFragment.getActivity());
        LogoutCallback logoutCallback = new LogoutCallback(profileFragment);
        a.f.a.a_2.g_2 request = a.e.a.a.a_2.b("https://api.service.example/api/user/logout", "Authorization",
                "YOUR_API_KEY");
        String id = idHolder.id;
        a.e.a.a.a_2.a(request.j, "id", id, request).a(IdHolder.class, logoutCallback);
    }

    /**
     * Shows DeleteAccountDialog for account removal, tagged "sklCal" in the activity's platform
     * fragment manager. The callback runs the local password check first. Only a password that
     * passes is sent, together with the stored IdHolder, to delete the user, and
     * DeleteUserCallback handles the reply.
     */
    public final void showCalendarDialog() {
        DeleteAccountDialog calendarDialog = new DeleteAccountDialog();
        calendarDialog.callback = new DeleteAccountDialog.Callback() {
            @Override
            public void onDialogPositiveClick(String password) {
                // A failed check shows its own alert inside validatePassword and sends nothing.
                if (checkPassword(SettingsFragment.this, password)) {
                    ApiClient.deleteUser(PartyApplication.getIdHolder(getActivity()), password, new DeleteUserCallback(SettingsFragment.this));
                }
            }
        };
        calendarDialog.show(getActivity().getFragmentManager(), "sklCal");
    }

    /**
     * The three alert helpers differ only in content: a message resource alone, a title resource
     * with a ready string, or a title resource with a message resource. Each one builds on the
     * fragment's activity and wires OK to a listener that dismisses the dialog.
     */
    public static void showAlert(SettingsFragment profileFragment, int messageId) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(profileFragment.getActivity());
        alertBuilder.setMessage(messageId);
        alertBuilder.setPositiveButton(android.R.string.ok, new AlertOkListener(profileFragment));
        alertBuilder.create().show();
    }

    /**
     * Takes a ready-made message string so callers can format values into it, as
     * RestorePasswordCallback does with the masked email.
     */
    public static void showAlertMessage(SettingsFragment profileFragment, int titleId, String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(profileFragment.getActivity());
        alertBuilder.setTitle(titleId);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(android.R.string.ok, new AlertMessageOkListener(profileFragment));
        alertBuilder.create().show();
    }

    public static void showAlertTitleMessage(SettingsFragment profileFragment, int titleId, int messageId) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(profileFragment.getActivity());
        alertBuilder.setTitle(titleId);
        alertBuilder.setMessage(messageId);
        alertBuilder.setPositiveButton(android.R.string.ok, new AlertTitleMessageOkListener(profileFragment));
        alertBuilder.create().show();
    }

    /**
     * Each row gets its own click handler here. The handlers call getActivity() when clicked, so
     * they expect the fragment to still be attached at that point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);

        TextView welcomeTextView = (TextView) view.findViewById(R.id.tv_profile_welcome);
        UserProfile profile = PartyApplication.currentUser;
        // With no loaded profile, the welcome text keeps its layout default.
        if(profile != null) {
            welcomeTextView.setText(profile.name);
        }

        LinearLayout modifyDataLayout = (LinearLayout) view.findViewById(R.id.ll_profile_modify_data);
        modifyDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ModifyProfileActivity.class);
                startActivity(intent, null);
                getActivity().overridePendingTransition(R.animator.enter, R.animator.exit);
            }
        });

        LinearLayout changePasswordLayout = (LinearLayout) view.findViewById(R.id.ll_change_password);
        LinearLayout restorePasswordLayout = (LinearLayout) view.findViewById(R.id.ll_restore_password);
        TextView infoFacebookTextView = (TextView) view.findViewById(R.id.tv_info_facebook);

        // A non-empty stored email decides the password rows. Without one, the change and restore
        // rows are hidden and the info text is shown.
        if (PartyApplication.getUserEmail(getActivity()) != null && !PartyApplication.getUserEmail(getActivity()).isEmpty()) {
            changePasswordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ModifyPasswordActivity.class);
                    startActivity(intent, null);
                    getActivity().overridePendingTransition(R.animator.enter, R.animator.exit);
                }
            });

            restorePasswordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsFragment.restorePassword(SettingsFragment.this);
                }
            });
        } else {
            changePasswordLayout.setVisibility(View.GONE);
            restorePasswordLayout.setVisibility(View.GONE);
            infoFacebookTextView.setVisibility(View.VISIBLE);
        }

        LinearLayout contactLayout = (LinearLayout) view.findViewById(R.id.ll_contact);
        contactLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                Intent contactIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "hello@site.example", null));
                startActivity(Intent.createChooser(contactIntent, "Send email..."), null);
            }
        });

        LinearLayout frequentQuestionsLinearLayout = (LinearLayout) view.findViewById(R.id.ll_frequent_questions);
        frequentQuestionsLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.site.example"));
                startActivity(intent, null);
            }
        });

        LinearLayout shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.site.example");
                sendIntent.setType("text/plain");
                // The empty string gives the share chooser no title.
                startActivity(Intent.createChooser(sendIntent, ""), null);
            }
        });

        LinearLayout logOutLayout = (LinearLayout) view.findViewById(R.id.ll_log_out);
        logOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsFragment.confirmLogout(SettingsFragment.this);
            }
        });

        LinearLayout removeUserLayout = (LinearLayout) view.findViewById(R.id.ll_remove_user);
        removeUserLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // openCalendar leads to showCalendarDialog, which opens the account-deletion
                // dialog.
                SettingsFragment.openCalendar(SettingsFragment.this);
            }
        });

        TextView versionInfo = (TextView) view.findViewById(R.id.tv_version_info);
        String version = "";
        // If the package lookup fails, the version stays an empty string and the text is still
        // filled in.
        try {
            version = this.getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // my_profile_text receives the version name and the string "45" as its two format
        // arguments.
        versionInfo.setText(String.format(getString(R.string.my_profile_text), version, String.valueOf(45)));

        return view;
    }

    /**
     * A password must be at least 8 characters long. Shorter ones, including empty, show an error
     * alert and return false. Example: "abc12345" (8 characters) passes and "abc1234" (7
     * characters) fails.
     */
    public final boolean validatePassword(String password) {
        if ((password.isEmpty() || password.length() < 8)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
            alertBuilder.setTitle(R.string.register_title_error);
            alertBuilder.setMessage(R.string.alert_register);

            alertBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            alertBuilder.create().show();

            return false;
        }

        return true;
    }

    /**
     * Static wrapper so the anonymous deletion callback can validate through the fragment
     * instance.
     */
    public static boolean checkPassword(SettingsFragment profileFragment, String password) {
        return profileFragment.validatePassword(password);
    }

    /**
     * Static entry point used by the remove-user row's click handler to show the deletion dialog.
     */
    public static void openCalendar(SettingsFragment profileFragment) {
        profileFragment.showCalendarDialog();
    }
}
