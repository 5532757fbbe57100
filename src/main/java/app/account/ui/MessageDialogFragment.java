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

    /** The framework's re-creation (after a rotation, say): its data is gone, so it closes in onCreate. */
    public MessageDialogFragment() {
        this(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.dialogData == null) {
            dismissAllowingStateLoss();
        }

        // No-frame style; the app theme replaces the panel theme
        setStyle(STYLE_NO_FRAME, R.style.AppTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The dialog fills the screen. This is applied after super.onStart(), and
                // only when both the dialog and its window exist.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
