/*
 * Closes the policy alert when its OK button is pressed.
 */
package app.account.ui;

/**
 * OK button of the policy alert; like DismissClickListener, it only closes the dialog.
 */
public class PolicyListener extends DismissClickListener {

    public PolicyListener(RegisterFragment registerFragment) {
    }
}
