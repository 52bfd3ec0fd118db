package taqu.dpz.com.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jallavo.taquapi.pojo.ResponseResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import taqu.dpz.com.R;

/**
 * Base of the app's screens. A screen's onCreate sets its layout, binds its views and then calls
 * the steps it needs itself: initUi() for the common window set-up, initViews(savedInstanceState)
 * for its own views, setupToolbar(...) for its toolbar, afterInitViews() once its views are ready
 * and initData() for its data. The base adds the toolbar title and back arrow, toasts for
 * messages and errors, and the EventBus registration of screens that have @Subscribe handlers.
 */
public abstract class ActivityBase extends AppCompatActivity implements View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();

    /** The toolbar given to setupToolbar, or null while the screen has none. */
    private Toolbar toolbar;
    /** The TextView that shows the screen's title instead of the toolbar's own title. */
    private TextView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the screen's whole life, not only while it is in front: a screen often
        // waits for an event posted by the screen it opened (an address or coupon picked there).
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Sets the screen's view-initialisation up; called by the screen's own onCreate after its
     * views are bound.
     */
    protected void initViews(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The common window set-up: the status bar takes the theme's colorPrimaryDark, and the soft
     * keyboard stays hidden until a field is tapped and then resizes the content above it.
     */
    protected void initUi() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedValue value = new TypedValue();
            if (getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimaryDark, value, true)
                    && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(value.data);
            }
        }
    }

    /**
     * Called by the screen once its views are set up. A screen that did not set its toolbar up
     * itself gets the layout's common toolbar (R.id.toolbar with its title R.id.tv_toolbar_title).
     */
    protected void afterInitViews() {
        if (toolbar == null) {
            View bar = findViewById(R.id.toolbar);
            View title = findViewById(R.id.tv_toolbar_title);
            if (bar instanceof Toolbar && title instanceof TextView) {
                setupToolbar((Toolbar) bar, (TextView) title, true);
            }
        }
    }

    /** Loads the screen's data; called by the screen's own onCreate. Nothing by default. */
    protected void initData() {
    }

    /** Whether the toolbar shows a back arrow when setupToolbar asks for one. */
    protected boolean isBackEnabled() {
        return true;
    }

    /** Whether the screen uses its toolbar; a screen that doesn't has it hidden. */
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Whether the screen is registered on the default EventBus from onCreate to onDestroy. By
     * default the screens that declare @Subscribe handlers are.
     */
    protected boolean useEventBus() {
        for (Class<?> type = getClass(); type != null && type != ActivityBase.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Makes the toolbar the screen's action bar. When a title TextView is given, the screen's
     * title is shown there (now, unless the TextView already has a text, and on every setTitle)
     * instead of in the toolbar itself. The back arrow is shown when showBack is asked for and
     * isBackEnabled(); tapping it finishes the screen.
     */
    protected void setupToolbar(Toolbar toolbar, TextView title, boolean showBack) {
        if (toolbar == null) {
            return;
        }
        this.toolbar = toolbar;
        this.titleView = title;
        if (!isToolbarEnabled()) {
            toolbar.setVisibility(View.GONE);
            return;
        }
        try {
            setSupportActionBar(toolbar);
        } catch (IllegalStateException e) {
            // The theme already gives the window an action bar; that one stays in use.
            Log.w(TAG, "toolbar not used as action bar: " + e.getMessage());
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(title == null);
            actionBar.setDisplayHomeAsUpEnabled(showBack && isBackEnabled());
        }
        if (title != null && TextUtils.isEmpty(title.getText())) {
            title.setText(getTitle());
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isBackEnabled()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows a short toast; an empty message shows nothing. */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the message of a failed request or action as a toast. */
    public void handleError(Throwable error) {
        if (error != null) {
            handleError(ResponseResult.fromThrowable(error));
        }
    }

    /** Shows the error's message (the server's info text) as a toast. */
    public void handleError(ResponseResult result) {
        if (result != null) {
            showToast(result.getInfo());
        }
    }

    /** Screens set themselves as click listener and call super.onClick first; nothing here. */
    @Override
    public void onClick(View v) {
    }
}
