/*
 * Lays out a shopping cart in sections: a title row, the valid goods, an invalid-goods title row,
 * then the invalid goods. setCarItems copies the cart and splits it by status into usefulItems and
 * invalidItems. getItemCount, getItemViewType and bindHolder all derive rows from those two list
 * sizes, so any change to one row mapping must be matched in the others.
 */
package taqu.dpz.com.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallavo.taquapi.pojo.CarEntity;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.adapter.viewholder.BaseCommonVH;
import taqu.dpz.com.ui.adapter.viewholder.ShopCarAllTitleHolder;
import taqu.dpz.com.ui.adapter.viewholder.ShopCarInvalidHolder;
import taqu.dpz.com.ui.adapter.viewholder.ShopCarInvalidTitleHolder;
import taqu.dpz.com.ui.adapter.viewholder.ShopCarUsefullHolder;

public class ShopCarAdapter extends RecyclerView.Adapter {
	private List<CarEntity> allItems = new ArrayList<CarEntity>();

	private List<CarEntity> usefulItems = new ArrayList<CarEntity>();
	private List<CarEntity> invalidItems = new ArrayList<CarEntity>();
	public static final int TYPE_ALL_TITLE = 0;
	public static final int TYPE_USEFUL_GOOD = 1;
	public static final int TYPE_INVALID_TITLE = 2;
	public static final int TYPE_INVALID_GOOD = 3;

	/**
	 * Replaces the whole cart. Only status "1" counts as valid; any other status, null included,
	 * goes to invalidItems. The final notifyDataSetChanged redraws every section.
	 */
	public void setCarItems(ArrayList<CarEntity> carItems) {
		allItems.clear();
		allItems.addAll(carItems);

		usefulItems.clear();
		invalidItems.clear();
		for (int i = 0; i < allItems.size(); i++) {
			if ("1".equals(allItems.get(i).getStatus()))
				usefulItems.add(allItems.get(i));
			else
				invalidItems.add(allItems.get(i));
		}
		Log.d("======" + usefulItems.size() + "=========in" + invalidItems.size());
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Example with 2 valid and 3 invalid items: row 0 is the cart title, rows 1-2 are valid
		// goods, row 3 is the invalid title, and rows 4-6 are invalid goods.
		int ret = position;
		if (usefulItems.size() > 0) {
			if (position == 0 && usefulItems.size() > 0)
				ret = TYPE_ALL_TITLE;
			else if (position > 0 && position <= usefulItems.size())
				ret = TYPE_USEFUL_GOOD;
			else if (position == usefulItems.size() + 1 && invalidItems.size() > 0)
				ret = TYPE_INVALID_TITLE;
			else
				ret = TYPE_INVALID_GOOD;
		} else {
			// With no valid goods, row 0 is the invalid title. For an empty cart nothing matches,
			// so ret stays at the position: row 0 becomes 0, which is TYPE_ALL_TITLE.
			if (position == 0 && invalidItems.size() > 0)
				ret = TYPE_INVALID_TITLE;
			else if (position > 0 && position <= invalidItems.size())
				ret = TYPE_INVALID_GOOD;
		}
		return ret;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder(((BaseCommonVH) holder), position);
	}

	@Override
	public int getItemCount() {
		// Adds one row per title shown. With 2 valid and 3 invalid items that is 5 + 2 = 7. With
		// only one kind it is the item count plus 1, and an empty cart gives 1.
		int count = 0;
		if (invalidItems.size() > 0 && usefulItems.size() > 0) {
			//标题+有效商品+失效标题+无效商品
			if (allItems != null)
				count = allItems.size() + 2;
		} else if (invalidItems.size() > 0 && usefulItems.size() == 0) {
			//失效标题+无效商品
			if (allItems != null)
				count = allItems.size() + 1;
		} else {
			//标题+有效商品
			if (allItems != null)
				count = allItems.size() + 1;
		}
		return count;
	}

	/**
	 * Every holder is marked non-recyclable, so each one stays with the position it was first
	 * bound to.
	 */
	public BaseCommonVH createHolder(ViewGroup parent, int viewType) {
		BaseCommonVH vh = null;
		if (viewType == TYPE_ALL_TITLE) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abn_taqu_item_shop_car_title, parent, false);
			vh = new ShopCarAllTitleHolder(view);//标题
			vh.setIsRecyclable(false);
		} else if (viewType == TYPE_USEFUL_GOOD) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abn_taqu_item_shop_car_good, parent, false);
			vh = new ShopCarUsefullHolder(view);//购物车条目
			vh.setIsRecyclable(false);
		} else if (viewType == TYPE_INVALID_TITLE) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abn_taqu_item_shop_car_invalid_title, parent, false);
			vh = new ShopCarInvalidTitleHolder(view);//失效标题
			vh.setIsRecyclable(false);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abn_taqu_item_shop_car_invalid_good, parent, false);
			vh = new ShopCarInvalidHolder(view);//失效商品条目
			vh.setIsRecyclable(false);
		}
		return vh;
	}

	/**
	 * Title rows get no data. A valid good at row p reads usefulItems[p - 1]. An invalid good
	 * reads invalidItems[p - 2 - usefulCount]; with 2 valid items, row 4 reads invalidItems[0].
	 */
	public void bindHolder(BaseCommonVH holder, int position) {
		if (usefulItems.size() > 0) {
			if (position > 0 && position <= usefulItems.size()) {
				holder.bindData(usefulItems.get(position - 1), TYPE_USEFUL_GOOD, position);
			} else if (position > usefulItems.size() + 1) {
				holder.bindData(invalidItems.get(position - 2 - usefulItems.size()), TYPE_INVALID_GOOD, position);
			}
		} else {
			if (position > 0 && position <= invalidItems.size()) {
				holder.bindData(invalidItems.get(position - 1), TYPE_INVALID_GOOD, position);
			}
		}
	}

}
