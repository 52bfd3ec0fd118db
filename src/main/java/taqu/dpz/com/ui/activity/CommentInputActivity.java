/*
 * Activity that sets no layout or listeners: onCreate runs ButterKnife.bind, reads the intent
 * extras and calls the empty initViews, and onDestroy calls ButterKnife.unbind to match that bind.
 */
package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

public class CommentInputActivity extends Activity implements View.OnClickListener {

    public final String className = getClass().getName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getIntent().getExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initViews() {
    }

    private void setupListeners() {
    }


    @Override
    public void onClick(View v) {
    }

}
