/*
 * Collects free-text feedback plus an optional email and sends it through FeedbackPresenter.
 * onCreate binds the views, wires the submit button and creates the presenter. onClick checks the
 * input, shows a waiting dialog and submits. The presenter reports back through
 * showFeedbackResult, which closes the dialog and the screen, or through showFeedbackError.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ResponseResult;

import lantevan.util.StringUtils;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.FeedbackPresenter;
import taqu.dpz.com.ui.widget.ToastUtils;
import taqu.dpz.com.util.DialogUtil;

/**
 * @Description:提意见界面
 */
public class FeedBackActivity extends ActivityBase implements FeedbackPresenter.IFeedBack{
    public final String simpleName = getClass().getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.edit_feedback_content)
    EditText mEditFeedbackContent;
    @Bind(R.id.btn_feedback_submit)
    Button mBtnFeedbackSubmit;
    @Bind(R.id.edit_feedback_email)
    EditText mEditFeedbackEmail;
    private FeedbackPresenter feedbackPresenter;

    /**
     * Starts the screen at once, so the returned Intent has already been used.
     */
    public static Intent launch(Context context){
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_feedback);
        ButterKnife.bind(this);

        initViews(savedInstanceState);
        setupToolbar(mToolbar,mTvToolbarTitle,true);
        afterInitViews();
        // The presenter receives this activity as its IFeedBack callback.
        feedbackPresenter = new FeedbackPresenter(this);
        setTitle(R.string.abn_taqu_setting_feedback);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if(v == mBtnFeedbackSubmit){
            // Both fields are trimmed, so content made only of spaces, such as "   ", counts as
            // empty. The email is sent as typed, even when empty, with no format check.
            String content = mEditFeedbackContent.getText().toString().trim();
            String email = mEditFeedbackEmail.getText().toString().trim();
            // Empty content stops here: focus moves to the content box and a hint is toasted. The
            // early return also skips super.onClick.
            if(StringUtils.isEmpty(content)){
                mEditFeedbackContent.requestFocus();
                ToastUtils.show(this,getString(R.string.abn_taqu_feedback_hint1));
                return;
            }

            // The dialog is opened before the request so that showFeedbackResult has one to
            // dismiss.
            DialogUtil.showWaitingDialog(this,null);
            feedbackPresenter.submitFeedback(content,email);
        }

        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mEditFeedbackContent = (EditText) findViewById(R.id.edit_feedback_content);
        mEditFeedbackEmail = (EditText) findViewById(R.id.edit_feedback_email);

        mBtnFeedbackSubmit = (Button) findViewById(R.id.btn_feedback_submit);
        // The activity itself is the listener, so taps land in onClick above.
        mBtnFeedbackSubmit.setOnClickListener(this);
    }

    @Override
    public void showFeedbackError(ResponseResult responseResult) {
        // The waiting dialog closes and the error display is handed to ActivityBase.handleError.
        DialogUtil.dismissDialog(this); handleError(responseResult);
    }

    @Override
    public void showFeedbackResult(String s) {
        // Success closes the waiting dialog, toasts a thank-you and finishes, returning the user
        // to the previous screen.
        DialogUtil.dismissDialog(this);
        Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }

}
