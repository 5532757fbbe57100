/*
 * Carries the check-email dialog's title, message and button text to CardBase, together with the
 * register fragment that the button acts on.
 */
package app.account.ui;

import app.network.CardBase;

/**
 * Texts of the check-email dialog, with the fragment whose mail action the dialog's button runs.
 */
public class RegisterDialogData extends CardBase {
    public final RegisterFragment fragment;

    public RegisterDialogData(RegisterFragment fragment, String title, String message, String actionText) {
        super(title, message, actionText);
        this.fragment = fragment;
    }
}
