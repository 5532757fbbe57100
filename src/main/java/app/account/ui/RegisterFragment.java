/*
 * Collects name, e-mail, password, gender and birth date and checks them on the register tap. When
 * all checks pass, it shows a blocking progress dialog and issues the register request with a
 * RegisterCallback for this fragment. The prefill Summary seeds the name and e-mail. Through its
 * count, it also decides whether the password field is shown, what provider value goes out and
 * whether going back also logs out of Facebook. The date picker listener, showBirthDatePicker and
 * the register handler all share calendar and birthDate.
 */
package app.account.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.model.Codes;
import app.model.IdHolder;
import app.model.Summary;

import com.facebook.login.LoginManager;
import com.velbelia.partyadvisor.R;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Registration form. prefill.count acts as the provider value. With 0 the password field is
 * shown and must be at least 8 characters. Above 0 the password field is hidden and the password
 * rule is skipped.
 */
public class RegisterFragment extends Fragment {

    // Fields to hold input data
    public String email = "";
    public String fullName = "";
    public String password = "";
    public String gender = "";
    /**
     * Written only by the date picker, as year-month-day without zero padding. It stays empty
     * until a date is picked, which fails validation.
     */
    public String birthDate = "";

    // Fields for Fragment components
    public EditText nameInput;
    public EditText passwordInput;
    public EditText emailInput;
    public EditText birthDateField;
    public AutoCompleteTextView genderInput;
    public CheckBox policyCheck;
    public CheckBox thirdPartyCheck;

    // Data used to prefill form
    public final Summary prefill;

    public ProgressDialog progressDialog;

    /**
     * Holds the last picked date, starting at now, so the picker reopens on the previous choice.
     * Its month is zero-based.
     */
    public Calendar calendar;

    public DatePickerDialog.OnDateSetListener birthDateListener;

    /**
     * Must be set by the owner of this fragment before openMailApp runs, since that method calls
     * host.hideKeyboard.
     */
    public RegisterHost host;

    /**
     * Maps each localized gender label shown in the dropdown to the code stored in gender, F or M.
     * It is filled in onCreateView because getString needs an attached fragment.
     */
    public HashMap<String, String> genderCodes;

    public interface RegisterListener {
    }

    public RegisterFragment(Summary prefill) {
        // A null prefill is replaced by an empty Summary, so later reads of prefill never hit a
        // null reference.
        this.prefill = prefill == null
                ? new Summary("", "", 0, "")
                : prefill;
    }

    /** The framework's re-creation (after a rotation, say): a plain registration, as with null. */
    public RegisterFragment() {
        this(null);
    }

    public final void hideKeyboard() {
        try {
            InputMethodManager mgr = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    0);
        } catch(Exception e) {
            Log.e("KeyBoardUtil", e.toString(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The dropdown below is built from the key set, so its items appear in HashMap order, not
        // necessarily female first.
        genderCodes = new HashMap<>();
        genderCodes.put(getString(R.string.register_female), "F");
        genderCodes.put(getString(R.string.register_male), "M");

        View view = inflater.inflate(R.layout.fragment_register, container,
                false);

        nameInput = (EditText) view.findViewById(R.id.et_name);
        String prefillName = prefill.name == null
                ? ""
                : prefill.name;

        if (!prefillName.isEmpty()) {
            nameInput.setText(prefillName);
        }

        emailInput = view.findViewById(R.id.et_mail);
        String prefillEmail = prefill.subtitle == null
                ? ""
                : prefill.subtitle;

        if (!prefillEmail.isEmpty()) {
            emailInput.setText(prefillEmail);
            // An e-mail that came with the prefill is shown but locked, so the user cannot change
            // it.
            emailInput.setEnabled(false);
        }

        passwordInput = (EditText) view.findViewById(R.id.et_password);

        // Any positive count hides the password row, and the register check skips the password
        // rule under the same condition.
        if (prefill.count > 0) {
            View passwordLayout = view.findViewById(R.id.password_layout);
            passwordLayout.setVisibility(View.GONE);
        }


        LinearLayout backButton = view.findViewById(R.id.iv_back_button);
        backButton.setOnClickListener(v -> {
            hideKeyboard();
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }

            // The logout runs after the activity has been asked to go back, and only when count
            // equals Codes.SECOND_CODE.
            if (prefill.count == Codes.SECOND_CODE) {
                LoginManager.getInstance().logOut();
            }
        });

        calendar = Calendar.getInstance();
        birthDateField = view.findViewById(R.id.et_birthday);

        ArrayAdapter<Object> spinnerArrayAdapter = new ArrayAdapter<>(this.getContext(), R.layout.dropdown_menu_popup_item, genderCodes.keySet().toArray());
        genderInput = view.findViewById(R.id.my_spinner_dropdown);
        genderInput.setAdapter(spinnerArrayAdapter);
        // After a choice (a tap in the dropdown), focus is dropped and the keyboard is kept hidden
        // so it does not cover the form.
        genderInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                genderInput.clearFocus();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            }
        });
        // A click or a focus gain opens the dropdown, and losing focus closes it, so the field
        // behaves like a picker. Typed text that matches no label is ignored at register time.
        genderInput.setOnClickListener(v -> genderInput.showDropDown());
        genderInput.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                genderInput.showDropDown();
            } else {
                genderInput.dismissDropDown();
            }
        });

        birthDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The calendar keeps the picker's zero-based month, and only the local copy is
                // raised by one for display and storage. For example, 5 March 1990 arrives as
                // month 2 and is stored as 1990-3-5.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                month++;
                birthDateField.setText(String.format(getString(R.string.register_born_date_show), String.valueOf(day), String.valueOf(month), String.valueOf(year)));
                birthDate = year + "-" + month + "-" + day;
            }
        };

        // The picker opens when the field gains focus. showBirthDatePicker then clears focus, so a
        // later tap can gain focus again and reopen it.
        birthDateField.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                RegisterFragment.showBirthDatePicker(RegisterFragment.this );
            }
        });

        Button registerButton = view.findViewById(R.id.b_register);
        registerButton.setOnClickListener(v -> {
            hideKeyboard();
            boolean sendData = true;
            fullName = nameInput.getText().toString();
            email = emailInput.getText().toString();
            password = passwordInput.getText().toString();
            String _gender = genderInput.getText().toString();
            // gender is overwritten only when the text matches a label. Unmatched text leaves the
            // previous choice, or the empty start value.
            if (_gender != null && genderCodes.containsKey(_gender)) {
                gender = genderCodes.get(_gender);
            }
            // One combined test decides whether anything is sent. The password part passes when
            // count is above 0, or when count is 0 and the password has at least 8 characters. For
            // example, count 0 with a 7-character password fails here.
            if (fullName.isEmpty() || !(prefill.count == 0 && !password.isEmpty() && password.length() >= 8 || prefill.count > 0) ||
                    birthDate.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches() || !policyCheck.isChecked() || !thirdPartyCheck.isChecked() || gender == null || gender.isEmpty()) {
                // At most one alert follows, chosen in this order: missing fields, short password,
                // unticked boxes, bad e-mail. A 7-character password with every other field valid
                // skips the first branch and gets the length alert.
                sendData = false;
                // Display Warning to User
                // The password counts only where the form asks for one (count 0).
                if (fullName.isEmpty() || prefill.count == 0 && password.isEmpty() || birthDate.isEmpty() || gender == null || gender.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.register_title_error);
                    builder.setMessage(R.string.alert_register);
                    builder.setPositiveButton(android.R.string.ok, new CloseDialogListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else if (prefill.count == 0 && password.length() < 8) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.register_title_error);
                    builder.setMessage(R.string.alert_pass_length);
                    builder.setPositiveButton(android.R.string.ok, new PasswordLengthListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else if (!policyCheck.isChecked() || !thirdPartyCheck.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.register_title_error);
                    builder.setMessage(R.string.alert_policy_check);
                    builder.setPositiveButton(android.R.string.ok, new PolicyListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.register_title_error);
                    builder.setMessage(R.string.alert_email);
                    builder.setPositiveButton(android.R.string.ok, new CloseDialogListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }


            if (sendData) {
                // The non-cancelable dialog blocks the form until code holding this fragment
                // dismisses progressDialog, which is why it is stored in a field.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setMessage(getString(R.string.talking_cloud));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

                RegisterCallback registerResponse = new RegisterCallback(this);
                a.f.a.a_2.g_2 request = a.e.a.a.a_2.b(
                        "https://api.service.example/api/user/register",
                        "Authorization",
                        "YOUR_AUTHORIZATION_TOKEN"
                );

                // Each form value goes in under its own key. birth_date is passed in the final
                // call, together with the IdHolder type and the callback.
                request.j.put("email", email);
                request.j.put("password", password);
                request.j.put("name", fullName);
                // count is boxed here. A null count goes in as provider "0"; otherwise its decimal
                // text is used, so 0 becomes "0".
                String provider = prefill.count == null ? "0" : prefill.count.toString();
                request.j.put("provider", provider);
                request.j.put("gender", gender);

                a.e.a.a.a_2.a(request.j, "birth_date", birthDate, request)
                        .a(IdHolder.class, registerResponse);
            }
        });

        TextView readMore = (TextView) view.findViewById(R.id.tv_read_more);
        readMore.setOnClickListener(v -> {
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
            // Opens the privacy policy page in whatever app handles a view intent for that
            // address.
            launchBrowser.setData(Uri.parse("https://api.service.example/static/privacypolicy.htm"));
            startActivity(launchBrowser, null);
        });

        ScrollView scrollView = view.findViewById(R.id.sv_register);
        // Returning false lets the scroll view still handle the touch, so scrolling keeps working
        // while the keyboard is hidden.
        scrollView.setOnTouchListener((view1, motionEvent) -> {
            hideKeyboard();
            return false;
        });

        // Both boxes are looked up last, but the register handler reads them only on a tap, after
        // this method has returned.
        policyCheck = view.findViewById(R.id.cb_policy);
        thirdPartyCheck = view.findViewById(R.id.cb_third_party);
        return view;
    }

    /**
     * Helper method to show a date picker for selection of user's birth date.
     *
     * @param f containing RegisterFragment
     */
    public static void showBirthDatePicker(RegisterFragment f) {
        // The keyboard is hidden and soft input is forced hidden first, so it does not rise over
        // the picker. A detached fragment shows nothing.
        f.hideKeyboard();
        Activity activity = f.getActivity();
        if (activity != null) {
            // Clearing focus lets the field fire its focus listener again on the next tap, which
            // reopens the picker.
            f.birthDateField.clearFocus();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // The picker opens on the date held in calendar: today at first, and later the last
            // pick.
            new DatePickerDialog(
                    activity,
                    f.birthDateListener,
                    f.calendar.get(Calendar.YEAR),
                    f.calendar.get(Calendar.MONTH),
                    f.calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    /**
     * Helper method to direct user to an email application
     *
     * @param f containing RegisterFragment
     */
    public static void openMailApp(RegisterFragment f) {
        FragmentActivity activity = f.getActivity();
        if (activity != null) {
            // Starts an app in the e-mail category, then backs out of this screen and hides the
            // keyboard through host.
            Intent email = new Intent(Intent.ACTION_MAIN);
            email.addCategory(Intent.CATEGORY_APP_EMAIL);
            activity.startActivity(email);
            activity.onBackPressed();
            f.host.hideKeyboard();
        }
    }
}
