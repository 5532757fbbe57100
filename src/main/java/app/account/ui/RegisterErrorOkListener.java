/*
 * Closes the registration error alert when its OK button is pressed.
 */
package app.account.ui;

/**
 * OK button of the registration error alert; like DismissClickListener, it only closes the dialog.
 */
public class RegisterErrorOkListener extends DismissClickListener {

    public RegisterErrorOkListener(RegisterFragment registerFragment) {
    }
}
