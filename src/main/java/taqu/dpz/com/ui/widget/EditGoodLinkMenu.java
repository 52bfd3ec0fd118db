/*
 * Shows a four-column grid of linked goods and keeps it in step with selection events from the
 * default EventBus, to which it is registered only while attached to a window. Each
 * ACTION_GOOD_SELECTED_LIST event appends its payload to goodEntities, and the adapter's items are
 * refilled with a duplicate-free copy of that list. Tapping grid position 0 opens the category
 * picker. Tapping any other position removes that good from both the adapter and goodEntities.
 * getSelectGood hands the adapter's current items to the host.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jallavo.taquapi.pojo.GoodEntity;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.activity.GoodAllCategoryActivity;
import taqu.dpz.com.ui.adapter.GoodLinkRecycleViewAapter;

public class EditGoodLinkMenu extends FrameLayout implements View.OnClickListener {

    public final String tag = getClass().getSimpleName();

    private View contentView;

    RecyclerView recyclerView;

    GoodLinkRecycleViewAapter adapter;
    /**
     * Running total of the goods received from events. Removals from the grid are mirrored into
     * it, but nothing here clears it, so each event adds to it rather than replacing it.
     */
    private List<GoodEntity> goodEntities = new ArrayList<>();

    LinearLayout rootLayout;
    LinearLayout llContainer;

    private GiftMenuItemClickListener itemClickListener;

    public EditGoodLinkMenu(Context context) {
        super(context);
        // initViews must run before setupRecycler, which uses the recyclerView that initViews
        // looks up; every constructor keeps this order.
        initViews(context);
        setupRecycler(context);
    }

    public EditGoodLinkMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        setupRecycler(context);
    }

    public EditGoodLinkMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        setupRecycler(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditGoodLinkMenu(Context context, AttributeSet attrs, int defStyle,
                            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews(context);
        setupRecycler(context);
    }

    private void initViews(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below can find them.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.abn_taqu_view_good_link, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview_good_link);
        rootLayout = (LinearLayout) findViewById(R.id.fl_root);

    }

    public void setGiftMenuItemClickListener(GiftMenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Gives the grid a new, empty adapter. goodEntities is kept, so the next selection event
     * brings its goods back into the grid.
     */
    public void reinitialize(int r, Context context) {
        setupRecycler(context);
    }

    public interface GiftMenuItemClickListener {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    public ArrayList<GoodEntity> getSelectGood(){
        return adapter.getItems();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<ArrayList<GoodEntity>> event) {
        if (event.action.equals("ACTION_GOOD_SELECTED_LIST")) {
            // For example, receiving [A, B] and then [B, C] leaves goodEntities as [A, B, B, C],
            // while the grid shows A, B and C once each.
            goodEntities.addAll(event.payload);

            List<GoodEntity> list = new ArrayList<>();
            list.addAll(goodEntities);

            // drop duplicate goods
            List<GoodEntity> temp = new ArrayList<>(new HashSet<>(list));

            // Which goods count as duplicates depends on GoodEntity's equals and hashCode. HashSet
            // keeps no arrival order, so the grid order can differ from the order of selection.
            adapter.getItems().clear();
            adapter.getItems().addAll(temp);

            Log.d(tag, "======mGoodEntities" + adapter.getItems().size());

            bindItemListener();
            adapter.notifyDataSetChanged();
        }
    }

    private void bindItemListener() {
        adapter.setOnItemSelectedListener(new GoodLinkRecycleViewAapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                Log.d(tag,"====position"+position);
                // Position 0 goes to the category picker. Every other position maps to
                // shown item index position-1, e.g. position 3 removes the third shown good.
                if (position == 0) {
                    GoodAllCategoryActivity.newIntent(getContext(), 2);
                } else {
                    GoodEntity removed = adapter.getItems().remove(position-1);
                    // Removes every equal copy, since goodEntities may hold the same good more
                    // than once; a copy left behind would bring the good back on the next event.
                    goodEntities.removeAll(Collections.singleton(removed));

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setupRecycler(Context context) {
        // Each call replaces the adapter, dropping what the grid showed, so the tap listener is
        // bound again to the new adapter as the last step.
        adapter = new GoodLinkRecycleViewAapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        bindItemListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unregistering on detach lets the bus drop its reference to this view; events posted
        // while the view is detached are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
