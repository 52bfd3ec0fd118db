/*
 * A DialogFragment with its own layout. showWithCallback stores the callback and then shows the
 * dialog. onCreateView inflates the layout and routes both buttons to the fragment's onClick.
 * onStart sizes the window once the dialog exists. Either button dismisses the dialog, but only
 * the answer button reaches the callback, and only when one was set.
 */
package taqu.dpz.com.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import taqu.dpz.com.R;
import taqu.dpz.com.util.ScreenUtils;

/**
 * Tells a user without the comment right (user.comment "0" while the config asks for the comment
 * quiz) that the quiz must be passed first; "go answer" hands over to the caller, cancel closes.
 */
public class NoCommentRightDialog extends DialogFragment implements View.OnClickListener {

    /** The user chose to take the quiz. */
    public interface SelectItemCallback {
        void onGoAnswer();
    }

    /**
     * A plain field, not kept in the arguments: after the fragment is recreated it is null, so the
     * answer button then only dismisses.
     */
    private SelectItemCallback callback;
    private View answerView;
    private View cancelView;

    public static NoCommentRightDialog newInstance() {
        NoCommentRightDialog dialog = new NoCommentRightDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public void showWithCallback(SelectItemCallback callback, FragmentManager fragmentManager, String tag) {
        this.callback = callback;
        show(fragmentManager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title area, so only the inflated layout shows.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.abn_taqu_dialog_no_comment_right, container, false);
        answerView = root.findViewById(R.id.tv_dialog_no_right_answer);
        cancelView = root.findViewById(R.id.tv_dialog_no_right_cancel);
        answerView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because super.onStart has shown the dialog, so its window exists and
        // takes these settings.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen, e.g. 1080 px gives 864 px; the height wraps the layout.
            // The transparent background leaves only the layout's own background visible.
            window.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Compared by identity: any other view, i.e. cancel, skips the callback and only
        // dismisses.
        if (v == answerView && callback != null) {
            callback.onGoAnswer();
        }
        dismiss();
    }
}
