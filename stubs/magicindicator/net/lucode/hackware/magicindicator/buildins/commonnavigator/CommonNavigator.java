/* Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * serves: lays the adapter's titles out in a row and puts the adapter's indicator over them. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final LinearLayout titleContainer;
    private final List<View> titleViews = new ArrayList<View>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean attached;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Titles sit in a plain row that never scrolls, unlike the library's CommonNavigator,
        // which puts them in a HorizontalScrollView and scrolls the selected title into view.
        addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            buildViews();
        }
    }

    /** The row holding the title views; it starts at the navigator's left edge. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        buildViews();
    }

    private void buildViews() {
        titleContainer.removeAllViews();
        titleViews.clear();
        if (indicator instanceof View) {
            removeView((View) indicator);
        }
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(context, i);
            if (titleView instanceof View) {
                View view = (View) titleView;
                titleContainer.addView(view,
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                titleViews.add(view);
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            // Drawn over the titles in the same coordinates, so title bounds are indicator bounds.
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(titleViews);
            indicator.onPageSelected(selectedIndex);
        }
        markSelected();
    }

    private void markSelected() {
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = (IPagerTitleView) titleViews.get(i);
            if (i == selectedIndex) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll progress reaches only the indicator in this stub, whereas the library also tells
        // the title views as they enter and leave during a swipe.
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        markSelected();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
