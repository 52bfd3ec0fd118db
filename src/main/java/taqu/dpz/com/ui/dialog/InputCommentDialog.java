package taqu.dpz.com.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavo.taquapi.pojo.ArticleCommentEntity;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.ToastUtils;

/**
 * Bottom input for a comment on an article, or for a reply when a comment is given (its author
 * and text are shown above the field). Send hands the trimmed text over; an empty text is refused
 * with a toast. Cancel, back or a tap outside reports onCancel.
 */
public class InputCommentDialog extends DialogFragment implements View.OnClickListener {

    private static final String ARG_QUOTE = "ARG_QUOTE_COMMENT";

    /** What the user did with the input. */
    public interface SelectItemCallback {
        void onSubmit(String text);

        void onCancel();
    }

    private SelectItemCallback callback;
    private EditText inputView;
    private View sendView;
    private View cancelView;
    /** Set once the text was sent or cancel reported, so dismissing reports nothing more. */
    private boolean answered;

    /** quote is the comment replied to, or null for a comment on the article itself. */
    public static InputCommentDialog newInstance(ArticleCommentEntity quote) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUOTE, quote);
        InputCommentDialog dialog = new InputCommentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void showWithCallback(SelectItemCallback callback, FragmentManager fragmentManager, String tag) {
        this.callback = callback;
        show(fragmentManager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.abn_taqu_dialog_input_comment, container, false);
        inputView = (EditText) root.findViewById(R.id.et_dialog_comment);
        sendView = root.findViewById(R.id.tv_dialog_comment_send);
        cancelView = root.findViewById(R.id.tv_dialog_comment_cancel);
        TextView quoteView = (TextView) root.findViewById(R.id.tv_dialog_comment_quote);
        ArticleCommentEntity quote = (ArticleCommentEntity) getArguments().getSerializable(ARG_QUOTE);
        if (quote != null) {
            String nickname = quote.getUser() == null ? "" : quote.getUser().getNickname();
            quoteView.setText(getString(R.string.art_reply_to, nickname) + quote.getContent());
            quoteView.setVisibility(View.VISIBLE);
        }
        sendView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        inputView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v == sendView) {
            String text = inputView.getText().toString().trim();
            if (text.isEmpty()) {
                ToastUtils.show(getActivity(), "请输入评论内容");
                return;
            }
            answered = true;
            if (callback != null) {
                callback.onSubmit(text);
            }
            dismiss();
        } else if (v == cancelView) {
            answered = true;
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        }
    }

    /** Back or a tap outside the dialog. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (!answered && callback != null) {
            answered = true;
            callback.onCancel();
        }
    }
}
