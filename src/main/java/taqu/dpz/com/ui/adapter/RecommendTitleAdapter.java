/*
 * Supplies a single fixed title row as one section of a vlayout DelegateAdapter. All of the row's
 * content comes from its layout, so binding does nothing.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import taqu.dpz.com.R;

public class RecommendTitleAdapter extends DelegateAdapter.Adapter<RecommendTitleAdapter.MainViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    public RecommendTitleAdapter(Context context, LayoutHelper layoutHelper) {
        // Defaults the section's layout params to WRAP_CONTENT for both width and height.
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RecommendTitleAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, which places this one-item section.
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.abn_fragement_shop_adapter_recommend_title,parent,false));
    }

    /**
     * There is nothing to bind, because the title layout carries no data.
     */
    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always exactly one item, the title, no matter what other data exists.
        return 1;
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }
}
