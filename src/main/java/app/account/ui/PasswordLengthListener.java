/*
 * Closes the password-length alert when its OK button is pressed.
 */
package app.account.ui;

/**
 * OK button of the password-length alert; like DismissClickListener, it only closes the dialog.
 */
public class PasswordLengthListener extends DismissClickListener {

    public PasswordLengthListener(RegisterFragment registerFragment) {
    }
}
