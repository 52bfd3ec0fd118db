/*
 * Supplies one vlayout section of tryout cards. The delegate layout gets its helper from
 * onCreateLayoutHelper, which returns the one passed to the constructor. Holders inflate the
 * tryout item layout, and position p is bound to tryouts.get(p). getTryouts returns the same list
 * the adapter counts and reads, so callers add entries there and then notify.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jallavo.taquapi.pojo.TryoutEntity;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.GoodTryoutCard;

public class GoodTryoutAdapter extends DelegateAdapter.Adapter {

    private Context context;

    private LayoutHelper layoutHelper;
    /**
     * Set only by the constructors. The two-argument form supplies match-parent width and height.
     */
    private VirtualLayoutManager.LayoutParams layoutParams;

    private ArrayList<TryoutEntity> tryouts = new ArrayList<>();


    public ArrayList<TryoutEntity> getTryouts() {
        return tryouts;
    }

    public GoodTryoutAdapter(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GoodTryoutAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public MainViewHolder createMainViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the parent's layout params apply to the
        // item while RecyclerView still does the attaching.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.abn_taqu_item_good_tryout, parent, false));
    }

    public void bindMainViewHolder(MainViewHolder holder, int position) {
        // Positions map straight to list indexes with no header offset, because getItemCount
        // equals tryouts.size().
        holder.bind(tryouts.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMainViewHolder((MainViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMainViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return tryouts.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {


        /**
         * The constructor does not call ButterKnife.bind. Its own findViewById on the same id is
         * what sets this field.
         */
        @Bind(R.id.abn_taqu_item_good_tryout)
        GoodTryoutCard mGoodTryoutCard;

        public MainViewHolder(View itemView) {
            super(itemView);
            mGoodTryoutCard = (GoodTryoutCard) itemView.findViewById(R.id.abn_taqu_item_good_tryout);
        }

        void bind(TryoutEntity tryoutEntity) {
            mGoodTryoutCard.setGoodInfo(tryoutEntity);
        }
    }

}
