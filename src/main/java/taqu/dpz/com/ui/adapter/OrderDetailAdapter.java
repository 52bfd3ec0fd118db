/*
 * Renders one ListView row per shipping package of an order. Each row shows a numbered package
 * title, a state label chosen from the order's pay status and the package's shipping status, and a
 * nested list of the package's goods that is rebuilt on every bind. The holder caches the row's
 * fixed views in the convertView tag, so recycled rows skip the lookups, while the goods container
 * is cleared and refilled each time. Clicks open goods detail, evaluation or express tracking,
 * each using the order and package captured for that row.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallavo.taquapi.pojo.DetailListEntity;
import com.jallavo.taquapi.pojo.ExpressListEntity;
import com.jallavo.taquapi.pojo.OrderEntity;
import com.bumptech.glide.Glide;

import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.activity.EvaluateActivity;
import taqu.dpz.com.ui.activity.ExpressActivity;
import taqu.dpz.com.ui.activity.GoodDetailActivity;

/**
 * function:订单详情中的物流显示
 */
public class OrderDetailAdapter extends BaseAdapter {
    /**
     * Packages to show, one row per entry. The list must be non-null before the ListView asks for
     * getCount, because size() is called on it directly.
     */
    private List<ExpressListEntity> expressList = null;
    /**
     * The order these packages belong to. Its pay status chooses the texts and buttons for every
     * row, and it is passed on to the evaluation screen.
     */
    private OrderEntity orderEntity;
    private Context context;

    public OrderDetailAdapter(Context context, List<ExpressListEntity> expressList, OrderEntity orderEntity) {
        this.context = context;
        this.expressList = expressList;
        this.orderEntity = orderEntity;
    }

    @Override
    public int getCount() {
        return expressList.size();
    }

    @Override
    public Object getItem(int i) {
        return expressList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder = null;
        if (convertView == null) {
            vHolder = new ViewHolder();
            // The layout is inflated with a null parent, so the root's XML layout params are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.abn_taqu_view_order_detail, null);
            vHolder.tipText = (TextView) convertView.findViewById(R.id.tv_item_order_tips);
            vHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_item_order_container);
            vHolder.dealLayout = (RelativeLayout) convertView.findViewById(R.id.rl_order_deal);
            vHolder.dealButton = (TextView)convertView.findViewById(R.id.tv_order_deal);
            vHolder.stateText = (TextView)convertView.findViewById(R.id.tv_order_deal_state);

            // Caching the holder in the tag lets a recycled convertView reuse these lookups in the
            // else branch.
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // Packages are numbered from 1, so position 0 shows as package 1.
        vHolder.tipText.setText("包裹" + (position + 1));

        final ExpressListEntity express = expressList.get(position);

        //根据状态进行等级不同的展示
        if ("0".equals(orderEntity.getPayStatus())) {
            //订单待付款
            vHolder.stateText.setText("待付款");
        } else if("1".equals(orderEntity.getPayStatus())){
            //订单已付款
            if ("1".equals(express.getStatus())) {
                // For a shipped package the action bar is shown first, then hidden again below if
                // every item has already been received.
                vHolder.dealLayout.setVisibility(View.VISIBLE);
                //订单已发货
                int temp = 0;
                // Counts the items whose status is not "1", meaning not yet confirmed as received.
                // For example, statuses 1, 0, 1 give temp = 1, which keeps the row in the
                // shareable state with a tracking button.
                for (int i = 0; i < express.getDetailList().size() ;i++){
                    if (!"1".equals(express.getDetailList().get(i).getStatus())) {
                        temp++;
                    }
                }
                if ((temp > 0)) {
                    //还存在没有确认收货的商品，状态显示为可晒单,显示查看物流
                    vHolder.dealButton.setVisibility(View.VISIBLE);
                    vHolder.stateText.setText("可晒单");
                    vHolder.dealButton.setText("查看物流");
                    vHolder.dealButton.setTextColor(context.getResources().getColor(R.color.color_black_333333));
                    vHolder.dealButton.setBackgroundResource(R.drawable.abn_taqu__shape_rectg_30_white);
                } else {
                    //所有的商品已经确认收货，状态显示为交易成功，不显示操作按钮
                    vHolder.dealLayout.setVisibility(View.GONE);
                    vHolder.stateText.setText("交易成功");
                    vHolder.dealButton.setVisibility(View.GONE);
                    vHolder.dealButton.setTextColor(context.getResources().getColor(R.color.color_black_333333));
                    vHolder.dealButton.setBackgroundResource(R.drawable.abn_taqu__shape_rectg_30_white);
                }
            } else {
                // The order is paid but this package has not shipped, so it gets the
                // pending-shipment label and no tracking bar.
                vHolder.stateText.setText("待发货");
                vHolder.dealLayout.setVisibility(View.GONE);
            }
        } else {
            vHolder.stateText.setText("已失效");
        }

        // A recycled row still holds the goods of the package it showed before, so the container
        // is emptied before this package's goods are added.
        vHolder.container.removeAllViews();

        for (int j = 0; j < express.getDetailList().size(); j++) {
            // A final copy of the index for the click listeners below. They read the item when
            // clicked, not when they are set up.
            final int temp = j;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View child = inflater.inflate(R.layout.abn_taqu_order_detail_item, vHolder.container, false);
            ImageView picImageView = (ImageView) child.findViewById(R.id.iv_order_item_pic);
            TextView goodNameText = (TextView) child.findViewById(R.id.tv_order_item_good_name);
            TextView goodSpecText = (TextView) child.findViewById(R.id.tv_order_item_good_spec);
            TextView goodCountText = (TextView) child.findViewById(R.id.tv_order_item_good_count);
            TextView goodPriceText = (TextView) child.findViewById(R.id.tv_order_item_good_price);
            TextView commentText = (TextView) child.findViewById(R.id.tv_item_order_comment);
            TextView sendText = (TextView) child.findViewById(R.id.tv_item_order_send);
            // Glide loads the spec image into this item's picture view.
            Glide.with(context).load(express.getDetailList().get(j).getSpec().getImg()).into(picImageView);
            goodNameText.setText(express.getDetailList().get(j).getTitle());
            goodSpecText.setText(express.getDetailList().get(j).getSpec().getTitle());
            goodCountText.setText(express.getDetailList().get(j).getSpec().getCount());
            goodPriceText.setText("￥" + express.getDetailList().get(j).getSpec().getAmount());
            //根据订单不同的支付状态展示不同的底部操作栏以及底部文案
            if ("0".equals(orderEntity.getPayStatus())) {
                //订单待付款，不展示物流查看处理部分
                vHolder.dealLayout.setVisibility(View.GONE);
                //物品评价部分显示待付款
                sendText.setText(context.getString(R.string.abn_ta_need_pay));
                // For an unpaid order the item shows the pending-payment string and no review
                // button, and the package's action bar is hidden as well.
                commentText.setVisibility(View.GONE);
            } else if("1".equals(orderEntity.getPayStatus())){
                //订单已付款，展示物流详情部门，显示晒单，待收货，完成，返现成功等状态
                sendText.setVisibility(View.GONE);
                if ("1".equals(express.getStatus())) {
                    // 已发货订单的处理
                    if ("1".equals(express.getDetailList().get(temp).getStatus())) {
                        //订单已经确认收货，判断是否要显示返现成功字样
                        if (Float.parseFloat(express.getDetailList().get(temp).getSpec().getRefundAmount())>0) {
                            //已经获得晒单返现，显示返现成功字样
                            commentText.setText("返现成功");
                            // A refund amount above zero, such as "5.00", shows cash-back success;
                            // "0" shows trade completed. Either way the text has no button
                            // background. parseFloat throws if the amount is null or not a number.
                            commentText.setBackground(null);
                        } else {
                            //没有晒单返现，显示交易完成字样
                            commentText.setText("交易完成");
                            commentText.setBackground(null);
                        }
                    } else {
                        //还没有确认收货
                        //显示晒单评价按钮，有跳转页面
                        commentText.setText("晒单评价");
                        // Items still waiting for receipt get a red-outlined review button.
                        commentText.setBackground(context.getResources().getDrawable(R.drawable.abn_taqu__shape_rectg_30_white_redstroke));
                        commentText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the evaluation screen for this order and the item captured
                                // by temp.
                                EvaluateActivity.start(context,orderEntity,express.getDetailList().get(temp));
                            }
                        });
                    }
                }else {
                    //订单还没有发货，显示待发货字符
                    sendText.setVisibility(View.VISIBLE);
                    // For a package that has not shipped, the send text is made visible again
                    // after the earlier GONE, and no review button is shown.
                    commentText.setVisibility(View.GONE);
                }
            } else {
                //订单已经失效，物品所对应的状态，不展示下方操作
                vHolder.dealLayout.setVisibility(View.GONE);
                commentText.setVisibility(View.GONE);
                // For an expired order the item shows only the already-invalid string, with no
                // actions.
                sendText.setText(context.getString(R.string.abn_shop_car_invalid_arleady));
            }

            // MATCH_PARENT width with WRAP_CONTENT height. AppBarLayout.LayoutParams extends
            // LinearLayout.LayoutParams, so the LinearLayout container accepts them.
            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            vHolder.container.addView(child, params);

            // A divider follows every item, including the last one.
            View divider = inflater.inflate(R.layout.abn_taqu_order_detail_item_diver, vHolder.container, false);
            vHolder.container.addView(divider);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an item opens its goods detail page, found by the item's id.
                    GoodDetailActivity.newIntent(context, express.getDetailList().get(temp).getId());
                }
            });

        }

        // The action bar opens express tracking for this row's package. The listener is set on
        // every bind, so a recycled row never keeps an older package.
        vHolder.dealLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpressActivity.launch(context, express);
            }
        });


        return convertView;
    }


    /**
     * Views looked up once per inflated row and kept in that row's tag.
     */
    static class ViewHolder {
        TextView tipText;
        TextView placeholderText;
        LinearLayout container;
        RelativeLayout dealLayout;
        TextView dealButton;
        TextView stateText;
    }
}
