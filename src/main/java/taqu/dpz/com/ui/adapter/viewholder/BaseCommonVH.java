/*
 * Generic RecyclerView holder base; subclasses fill their item view in bindData from an item,
 * position and type.
 */
package taqu.dpz.com.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 通用的ViewHolder
 *
 */
public abstract class BaseCommonVH<T> extends RecyclerView.ViewHolder{

    public BaseCommonVH(View itemView) {
        super(itemView);
    }


    public abstract void bindData(T data, int position, int type);



}
