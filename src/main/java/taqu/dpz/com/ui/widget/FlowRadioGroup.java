/*
 * A RadioGroup that wraps its RadioButton children into rows, like a flow layout. onMeasure packs
 * the children left to right into RowView objects and stores them in rows. A new row starts when
 * the next child plus the horizontal spacing would pass the inner width. onLayout then places
 * children from that stored list, so it depends on the latest measure pass. Each RowView.addView
 * also installs a click handler that reports the button's trimmed text to the OnclickListener, so
 * every child must be a RadioButton or the cast there throws.
 */
package taqu.dpz.com.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowRadioGroup extends RadioGroup {

    private OnclickListener listener;
    private Context context;
    /**
     * Defaults are raw pixels; only the setters scale by screen density.
     */
    private int horizontalSpacing = 20;
    private int verticalSpacing = 10;
    private List<RowView> rows;

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    public FlowRadioGroup(Context context) {
        this(context, null);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rows = new ArrayList<FlowRadioGroup.RowView>();
    }

    /**
     * The argument is converted as dp, e.g. 10 at density 2.0 stores 20 px; it is used from the
     * next measure pass.
     */
    public void setHorizontalSpacing(int px) {
        horizontalSpacing = dpToPx(context, px);
    }

    public void setVerticalSpacing(int px) {
        verticalSpacing = dpToPx(context, px);
    }

    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest, e.g. 3 dp at density 1.5 gives 4.5 + 0.5
        // = 5 px.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rows are rebuilt on every measure pass, so stale rows never reach onLayout.
        rows.clear();

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
        RowView row = null;

        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // measure(0, 0) is UNSPECIFIED, so each child takes its natural size regardless of the
            // group's width; a child wider than maxWidth still gets a row to itself.
            child.measure(0, 0);

            if (row == null) {//一行新的开始
                row = new RowView();
            }

            // The first child of a row is always accepted, even if it alone overflows.
            if (row.getViews().size() == 0) {//该行中没有任何view
                row.addView(child);

            } else if (row.getWidth() + horizontalSpacing + child.getMeasuredWidth() > maxWidth) {//该行不能继续添加,则换行重新计算
                // E.g. maxWidth 300, row width 200, spacing 20 and child width 90 gives 310 > 300,
                // so the row is closed and the child opens a new one.
                rows.add(row);
                row = new RowView();
                row.addView(child);

            } else {//能添加则添加
                row.addView(child);
            }
            // The open row is only stored after the last child, so without this the final row
            // would never be laid out.
            if (i == this.getChildCount() - 1) {
                rows.add(row);
            }
        }

        int h = getPaddingTop() + getPaddingBottom();
        //计算总高
        for (int i = 0; i < rows.size(); i++) {
            h += rows.get(i).getHeight();
        }
        // E.g. two rows of height 40, no padding, spacing 10 gives 40 + 40 + 10 = 90.
        setMeasuredDimension(sizeWidth, h + verticalSpacing * (rows.size() - 1));
        // With no children rows is empty and the formula above subtracts one spacing, so the size
        // is replaced with 0 x 0.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The superclass lays children out first; the loop below lays every row child out again at
        // the flow positions.
        super.onLayout(changed, l, t, r, b);
        int currentL = getPaddingLeft();
        int currentT = getPaddingTop();

        for (int i = 0; i < rows.size(); i++) {//遍历行
            RowView row = rows.get(i);//获得该行的对象
            // Each later row starts below the previous row's tallest child plus the vertical
            // spacing.
            if (i > 0) {
                //累加上一行的高度
                currentT += rows.get(i - 1).getHeight() + verticalSpacing;
            }

            List<View> views = row.getViews();
            for (int k = 0; k < views.size(); k++) {
                View child = views.get(k);
                if (k == 0) {//是该行的第一个子view
                    child.layout(currentL, currentT,
                            currentL + child.getMeasuredWidth(),
                            currentT + child.getMeasuredHeight());
                } else {
                    //其他view都放在前一个view的右边
                    View pre = views.get(k - 1);
                    // Later children line up with the previous child's top, and each child keeps
                    // its own measured height.
                    int left = pre.getRight() + horizontalSpacing;
                    int top = pre.getTop();
                    int right = left + child.getMeasuredWidth();
                    int bottom = top + child.getMeasuredHeight();
                    child.layout(left, top, right, bottom);
                }
            }
        }
    }

    /**
     * 一行view，包含多个子view
     */
    class RowView {
        private List<View> views = new ArrayList<>();
        /**
         * Sum of child widths plus one spacing between each pair.
         */
        private int width;
        /**
         * Height of the tallest child in the row.
         */
        private int height;

        public RowView() {
        }

        public List<View> getViews() {
            return views;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void addView(View view) {//添加子view，同时计算整个view的实际宽度和高度
            // The contains check stops a view from being added twice and counted twice in width;
            // the click handler reads listener at click time, so setListener works even after
            // layout.
            if (!views.contains(view)) {
                ((RadioButton) view).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onItemClick(((RadioButton)v).getText().toString().trim());
                        }
                    }
                });
                if (views.size() == 0) {//该行没有view
                    width = view.getMeasuredWidth();
                } else {//否则 需要额外添加进来的view之间的间隔
                    // E.g. children of widths 80 and 60 with spacing 20 give 80 + 60 + 20 = 160.
                    width += view.getMeasuredWidth() + horizontalSpacing;
                }
                height = Math.max(view.getMeasuredHeight(), height);
                views.add(view);
            }
        }
    }

    /**
     * Receives the clicked RadioButton's text with surrounding whitespace trimmed.
     */
    public interface OnclickListener{
        void onItemClick(String value);
    }
}
