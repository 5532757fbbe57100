/*
 * Base for the register screen's dialogs, giving them a way to hide the soft keyboard of the
 * activity that hosts them.
 */
package app.account.ui;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog shown by the register screen; it can also hide the keyboard of its activity.
 */
public abstract class RegisterHost extends DialogFragment {

    /**
     * Any failure here is logged and swallowed, as in RegisterFragment.hideKeyboard.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager mgr = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden from the window of the currently focused view. With no
            // focused view, or no activity, the resulting exception falls into the catch, so the
            // call does nothing.
            mgr.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Log.e("KeyBoardUtil", e.toString(), e);
        }
    }
}
