/*
 * Shows a swipeable full-screen pager over media passed in by the album screen. The user can check
 * or uncheck the current page up to a limit, and the checked list is sent back. The extras
 * album_list, check_list, index and check_limit set its state. The back button, the Back key and
 * the confirm button all go through finishWithResult, which returns RESULT_OK with check_list and
 * a finish flag telling the caller whether to complete or just sync. Tapping a page slides the
 * header and bottom bars out or back with one animator, and tapping a video opens it in an
 * external player through a FileProvider uri.
 */
package com.tk.mediapicker.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tk.mediapicker.R;
import com.tk.mediapicker.base.BaseActivity;
import com.tk.mediapicker.bean.MediaBean;
import com.tk.mediapicker.ui.adapter.AlbumPreAdapter;
import com.tk.mediapicker.ui.adapter.MediaPreAdapter;
import com.tk.mediapicker.widget.AlbumCheckView;
import com.tk.mediapicker.widget.ConfirmButton;
import com.tk.mediapicker.widget.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择图片列表的预览界面
 */
public class AlbumPreActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        MediaPreAdapter.OnMediaClickListener {
    private ImageView backView;
    private HackyViewPager viewPager;
    private TextView titleView;
    private ConfirmButton confirmButton;
    private LinearLayout headerLayout;
    private RelativeLayout bottomLayout;
    private LinearLayout checkLayout;
    private AlbumCheckView checkView;

    private AlbumPreAdapter adapter;

    /**
     * Pages of the pager, by position. checkList holds the checked subset and is searched with
     * contains and remove, so matching goes through MediaBean equality.
     */
    private List<MediaBean> albumList;
    private List<MediaBean> checkList;
    /**
     * Defaults to 0 when the extra is missing, and with 0 every new check is refused.
     */
    private int checkLimit;

    private int startIndex;

    private ValueAnimator toolbarAnimator;
    /**
     * Whether the bars are on screen; flipped only when the animation ends.
     */
    private boolean headerVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_preview);
        findViews();
        readIntentExtras();
        initAnimator();
        adapter = new AlbumPreAdapter(this, albumList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startIndex, false);
        // The title is 1-based: index 0 of 12 items shows 1/12.
        titleView.setText(startIndex + 1 + "/" + albumList.size());
        // Confirm is enabled even with nothing checked, because finishing then returns the current
        // page.
        confirmButton.setEnabled(true);
        updateCheckState(startIndex);

        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);
        adapter.setOnMediaClickListener(this);
    }

    private void findViews() {
        backView = findViewById(R.id.back);
        viewPager = findViewById(R.id.album_viewpager);
        titleView = findViewById(R.id.title);
        confirmButton = findViewById(R.id.confirm_btn);
        headerLayout = findViewById(R.id.header_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        checkLayout = findViewById(R.id.check_layout);
        checkView = findViewById(R.id.check_view);
        // The header takes the bottom bar's background drawable, so both bars share one look.
        headerLayout.setBackgroundDrawable(bottomLayout.getBackground());

        backView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
    }

    private void readIntentExtras() {
        albumList = getIntent().getParcelableArrayListExtra("album_list");
        checkList = getIntent().getParcelableArrayListExtra("check_list");
        startIndex = getIntent().getIntExtra("index", 0);
        checkLimit = getIntent().getIntExtra("check_limit", 0);
    }

    private void initAnimator() {
        // One animator serves both directions: its 0 to 1 run hides the bars when headerVisible is
        // true and shows them otherwise.
        toolbarAnimator = ValueAnimator.ofFloat(0, 1);
        toolbarAnimator.setDuration(500);
        toolbarAnimator.addUpdateListener(this::onToolbarAnimationUpdate);
        toolbarAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                headerVisible = !headerVisible;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void onToolbarAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        if (headerVisible) {
            // With a 56 px header at value 0.5 the top margin is -28, and at 1 the bar is fully
            // off-screen; the else branch uses 1 - value to bring both bars back to margin 0.
            params.setMargins(0, (int) (-params.height * value), 0, 0);
            params2.setMargins(0, 0, 0, (int) (-params2.height * value));
        } else {
            params.setMargins(0, (int) (-params.height * (1 - value)), 0, 0);
            params2.setMargins(0, 0, 0, (int) (-params2.height * (1 - value)));
        }
        headerLayout.setLayoutParams(params);
        bottomLayout.setLayoutParams(params2);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {//返回,列表界面不会更新
            finishWithResult(false);
        } else if (view.getId() == R.id.confirm_btn) {//完成
            finishWithResult(true);
        } else if (view.getId() == R.id.check_layout) {
            if (checkView.isChecked()) {//取消选中
                // Removes the current page's item, then refreshes the check icon and the confirm
                // count from checkList.
                checkList.remove(albumList.get(viewPager.getCurrentItem()));
                updateCheckState(viewPager.getCurrentItem());
            } else {//选中,最多checkLimit张
                // Adding is refused at the limit: with checkLimit 3 and three items checked, a
                // fourth tap only shows the toast.
                if (checkList.size() < checkLimit) {
                    checkList.add(albumList.get(viewPager.getCurrentItem()));
                    updateCheckState(viewPager.getCurrentItem());
                } else {
                    Toast.makeText(this, "您最多只能选" + checkLimit + "张照片", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports the current list with finish false, so the album screen keeps the edits
        // made here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult(boolean finish) {
        Intent intent = new Intent();
        // Confirming with nothing checked picks the current page, so a finished result never
        // carries an empty list.
        if (finish && checkList.size() == 0) {
            checkList.add(albumList.get(viewPager.getCurrentItem()));
        }
        intent.putParcelableArrayListExtra("check_list", new ArrayList<>(checkList));
        intent.putExtra("finish", finish);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 更新小图标选择的状态,更新完成按钮显示的选中张数信息
     */
    private void updateCheckState(int position) {
        // The icon shows whether this page's item is in checkList; the count on the button is the
        // total checked, not just this page.
        checkView.setChecked(checkList.contains(albumList.get(position)));
        if (checkList.size() == 0) {
            confirmButton.setText("完成");
        } else {
            confirmButton.setText("完成" +
                    "(" + checkList.size() + "/" + checkLimit + ")");
        }
    }

    @Override
    public void onClick(int position) {
        // Taps while the bars are sliding are ignored, so headerVisible stays in step with what is
        // on screen.
        if (!toolbarAnimator.isRunning()) {
            toolbarAnimator.start();
        }
    }

    @Override
    public void onVideoClick(int position) {//使用系统播放器打开视频
        // The authority is the package name plus .fileprovider and has to match a FileProvider the
        // app declares.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The player gets a content uri of the app's FileProvider and permission to read it.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                new File(albumList.get(position).getPath())), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each page change refreshes the 1-based title and the check icon for the new position.
        titleView.setText(position + 1 + "/" + albumList.size());
        updateCheckState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
