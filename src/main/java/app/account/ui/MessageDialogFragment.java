package app.account.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.network.CardBase;
import com.velbelia.partyadvisor.R;

/**
 * Full-screen message dialog built from a CardBase: a title, a message, a close view and one
 * action button.
 */
public class MessageDialogFragment extends RegisterHost {
    public final CardBase dialogData;

    public MessageDialogFragment(CardBase dialogData) {
        this.dialogData = dialogData;
    }

    /** The framework's re-creation (after a rotation, say): its data is gone, so it closes in c. */
    public MessageDialogFragment() {
        this(null);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogRoot = inflater.inflate(R.layout.fragment_dialog, container, false);
        if (dialogRoot != null && this.dialogData != null) {
            ((TextView) dialogRoot.findViewById(com.velbelia.partyadvisor.R.id.title)).setText(this.dialogData.title);
            ((TextView) dialogRoot.findViewById(com.velbelia.partyadvisor.R.id.message)).setText(this.dialogData.subtitle);
            dialogRoot.findViewById(R.id.close).setOnClickListener(new DialogCloseListener(this));
            Button btnAction = (Button) dialogRoot.findViewById(R.id.btn_action);
            btnAction.setText(this.dialogData.footer);
            // The action handler casts dialogData to RegisterDialogData, so only that kind of data
            // may reach this dialog.
            btnAction.setOnClickListener(new DialogActionListener(this));
        }
        return dialogRoot;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        if (this.dialogData == null) {
            a(true, false);
        }

        // No-frame style; the app theme replaces the panel theme
        this.c0 = 2;
        int style = this.c0;
        if (style == 2 || style == 3) {
            d0 = android.R.style.Theme_Panel;
        }
        // Assigned after the check runs, so d0 ends as AppTheme whatever value c0 holds.
        d0 = R.style.AppTheme;
    }

    @Override
    public void l0() {
        super.l0();
        Dialog dialog = this.h0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for width and height. It is applied after super.l0(), and
                // only when both the dialog and its window exist.
                window.setLayout(-1, -1);
            }
        }
    }
}
