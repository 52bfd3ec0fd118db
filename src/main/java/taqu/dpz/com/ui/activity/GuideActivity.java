/*
 * Shows a three-page swipeable introduction with a page indicator. The skip text appears on every
 * page except the last, where an enter button is shown instead. Pages are built by an inner
 * PagerAdapter from three parallel resource arrays. Either control records the guide as seen in
 * ConfigUtil, hands over to SplashAdActivity and closes the guide.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jallavo.taquapi.utils.ConfigUtil;

import taqu.dpz.com.R;

/**
 * First-run guide, shown once to a signed-out user (SplashActivity asks ConfigUtil.isShowGuide).
 * Three pages present the shop, the talent posts and the tryouts; the last page's button, or
 * the skip text on any page, marks the guide as seen (ConfigUtil.dismissGuide) and goes on to the
 * splash ad, which then leads to the login screen.
 */
public class GuideActivity extends ActivityBase implements ViewPager.OnPageChangeListener {

    /**
     * TITLES, DESCRIPTIONS and COLORS are read by the same page index, and TITLES.length sets the
     * page count. All three must have the same length, or instantiateItem fails with an index out
     * of bounds.
     */
    private static final int[] TITLES = {
            R.string.start_guide_title_1, R.string.start_guide_title_2, R.string.start_guide_title_3};
    private static final int[] DESCRIPTIONS = {
            R.string.start_guide_desc_1, R.string.start_guide_desc_2, R.string.start_guide_desc_3};
    private static final int[] COLORS = {
            R.color.start_guide_bg_1, R.color.start_guide_bg_2, R.color.start_guide_bg_3};

    private ViewPager vpGuide;
    private Button btnGuideEnter;
    private TextView tvGuideSkip;
    private TextView tvGuideIndicator;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_guide);
        initUi();
        initViews(savedInstanceState);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        btnGuideEnter = (Button) findViewById(R.id.btn_guide_enter);
        tvGuideSkip = (TextView) findViewById(R.id.tv_guide_skip);
        tvGuideIndicator = (TextView) findViewById(R.id.tv_guide_indicator);
        vpGuide.setAdapter(new GuidePagerAdapter());
        vpGuide.addOnPageChangeListener(this);
        btnGuideEnter.setOnClickListener(this);
        tvGuideSkip.setOnClickListener(this);
        // The pager gives no selection callback for the first page it shows, so the controls and
        // the "1 / 3" indicator are set up here by hand.
        onPageSelected(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnGuideEnter || v == tvGuideSkip) {
            finishGuide();
        }
    }

    /** Marks the guide as seen and goes on to the splash ad (which opens the login screen). */
    private void finishGuide() {
        // The seen flag is saved before leaving, so a later start does not show the guide again.
        // finish() takes the guide off the back stack.
        ConfigUtil.getInstance().dismissGuide();
        SplashAdActivity.buildIntent(this, false);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With three titles only position 2 counts as last. The enter button becomes INVISIBLE
        // elsewhere, so it keeps its space, while the skip text is GONE on the last page. Position
        // 1 shows "2 / 3".
        boolean last = position == TITLES.length - 1;
        btnGuideEnter.setVisibility(last ? View.VISIBLE : View.INVISIBLE);
        tvGuideSkip.setVisibility(last ? View.GONE : View.VISIBLE);
        tvGuideIndicator.setText((position + 1) + " / " + TITLES.length);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** One coloured page per title, made from abn_taqu_item_guide_page. */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.abn_taqu_item_guide_page, container, false);
            page.setBackgroundResource(COLORS[position]);
            ((TextView) page.findViewById(R.id.tv_guide_page_title)).setText(TITLES[position]);
            ((TextView) page.findViewById(R.id.tv_guide_page_desc)).setText(DESCRIPTIONS[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
