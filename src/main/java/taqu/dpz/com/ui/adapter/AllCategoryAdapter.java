/*
 * Shows a list of categories in a RecyclerView. Each row displays a title and a subtitle, and a
 * tap on the row layout passes that category to an optional listener. The RecyclerView overrides
 * pass straight through to createHolder and bindHolder, which inflate the row and fill it from the
 * list at the given position. The constructor keeps the list passed in and does not copy it, and
 * the row count is read from that list on every call.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CategoryEntity;

import lantevan.util.Log;

import java.util.ArrayList;

import taqu.dpz.com.R;

public class AllCategoryAdapter extends RecyclerView.Adapter {


    /**
     * May stay null. onClick checks for null, so taps are then ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(CategoryEntity entity);
    }

    class AllCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_all_good_big_title)
        TextView tvAllGoodBigTitle;
        @Bind(R.id.tv_all_good_small_title)
        TextView tvAllGoodSmallTitle;
        @Bind(R.id.ll_item_all_good_category)
        LinearLayout llItemAllGoodCategory;
        /**
         * Updated on each bind, so a click reports the category the holder shows at that moment,
         * even after the holder has been reused for another position.
         */
        private CategoryEntity category;


        public AllCategoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(CategoryEntity category) {
            this.category = category;
            tvAllGoodBigTitle.setText(category.getTitle());
            tvAllGoodSmallTitle.setText(category.getSubtitle());
            // Only the inner row layout gets the listener. Taps that land outside it don't reach
            // onClick.
            llItemAllGoodCategory.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(this.category);
            }
        }
    }

    private ArrayList<CategoryEntity> categories;

    public AllCategoryAdapter(ArrayList<CategoryEntity> categories) {
        this.categories = categories;
        // The size call here means a null list fails at construction, with the log message
        // "=====AllCategoryAdapter=" followed by the size otherwise.
        Log.d("=====AllCategoryAdapter="+categories.size());

    }

    public AllCategoryHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.abn_taqu_item_all_category, parent, false);
        return new AllCategoryHolder(view);
    }

    public void bindHolder(AllCategoryHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        // Follows the live size of the list held since construction, so items the caller adds to
        // it show up after the next notify.
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AllCategoryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
