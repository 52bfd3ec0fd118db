package taqu.dpz.com.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import taqu.dpz.com.R;

/**
 * Asks whether to sign out: confirm tells the callback onConfirm, cancel (or backing out of the
 * dialog) tells it onCancel; either way the dialog closes.
 */
public class LogoutDialog extends DialogFragment {

    private SelectItemCallback callback;

    public static LogoutDialog newInstance() {
        LogoutDialog dialog = new LogoutDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    /** Shows the dialog; its answer goes to callback. */
    public void showWithCallback(SelectItemCallback callback, FragmentManager fragmentManager, String tag) {
        this.callback = callback;
        show(fragmentManager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.profile_logout_message)
                .setPositiveButton(R.string.abn_taqu_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .setNegativeButton(R.string.abn_taqu_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * The answer of the dialog.
     */
    public interface SelectItemCallback {
        /** The user confirmed signing out. */
        void onConfirm();

        void onCancel();
    }
}
