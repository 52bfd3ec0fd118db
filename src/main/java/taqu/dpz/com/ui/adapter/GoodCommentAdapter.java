/*
 * Shows product reviews. Each row has the reviewer's avatar and nickname, the date, keyword tags,
 * the text, the chosen spec and count, a star rating with its number, and a scrollable strip of
 * pictures. Callers fill the list from getComments; onCreateViewHolder inflates a row, and
 * onBindViewHolder hands the comment at that position to bindComment. Rows are recycled, so
 * bindComment clears the tag and picture containers and sets each visibility before filling them.
 * A listener set with setPicClickListener receives the comment's picture list when the strip is
 * tapped.
 */
package taqu.dpz.com.ui.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import com.jallavo.taquapi.pojo.GoodCommentEntity;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;

import lantevan.util.DeviceUtils;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.RoundAngleImageView;

/**
 * 商品评论adapter
 */
public class GoodCommentAdapter extends RecyclerView.Adapter {

    /**
     * The adapter reads this list for count and bind; callers change it through getComments and
     * then notify the adapter.
     */
    private ArrayList<GoodCommentEntity> comments = new ArrayList<>();

    /**
     * bindComment uses this for Glide, the inflater service and the screen size.
     */
    private Context context;

    public GoodCommentAdapter(Context c) {
        context = c;
    }

    class CommentHolder extends RecyclerView.ViewHolder {

        /**
         * 从上到下
         * <p>
         * 用户头像	nickname
         * keyword
         * 评论 +
         * 评分   规格
         * 图片
         * 总体评分
         */

        // 发表评论用户的头像
        @Bind(R.id.raiv_item_comment_avter)
        RoundAngleImageView raivItemCommentAvter;
        // 用户名
        @Bind(R.id.tv_item_comment_nickname)
        TextView tvItemCommentNickname;
        // 评论日期
        @Bind(R.id.tv_item_comment_date)
        TextView tvItemCommentDate;

        // 关键字
        @Bind(R.id.fl_item_comment)
        FlowLayout flItemComment;

        // 评论内容
        @Bind(R.id.tv_item_comment_content)
        TextView tvItemCommentContent;

        // 商品数量和型号
        @Bind(R.id.tv_item_comment_count_and_spec)
        TextView tvItemCommentCountAndSpec;

        @Bind(R.id.ll_item_comment_container)
        LinearLayout llItemCommentContainer;

        // 评论图片
        @Bind(R.id.ll_item_comment_pic)
        LinearLayout llItemCommentPic;

        @Bind(R.id.hsv_item_comment)
        HorizontalScrollView hsvItemComment;

        // 总体评分
        @Bind(R.id.rb_item_comment)
        RatingBar rbItemComment;
        @Bind(R.id.tv_item_comment_socre)
        TextView tvItemCommentSocre;


        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 关键字
         * 评论内容
         * 分数
         * 一组图片
         *
         * @param comment
         */
        void bindComment(final GoodCommentEntity comment) {

            tvItemCommentNickname.setText(comment.getUser().getNickname());
            Glide.with(context)
                    .load(comment.getUser().getAvatar())
                    .into(raivItemCommentAvter);
            // Clears the tags left from the last comment this holder showed; the pictures are
            // cleared further down in the same way.
            flItemComment.removeAllViews();

            // The score string is parsed as a float here for the stars and again below for the
            // number. A value that is not a number throws NumberFormatException.
            rbItemComment.setRating(Float.parseFloat(comment.getScore()));

            // Measures the container at exactly the screen width and height, so the keyword layout
            // has a measured width before the tag widths are taken from it.
            llItemCommentContainer.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenWidth(context), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenHeight(context), View.MeasureSpec.EXACTLY));

            // Tags are shown only if the list is non-empty and its first entry is not blank; blank
            // entries later in the list are skipped one by one.
            if (!comment.getKeyword().isEmpty() && !StringUtil.isEmpty(comment.getKeyword().get(0))) {

                flItemComment.setVisibility(View.VISIBLE);

                for (int i = 0; i < comment.getKeyword().size(); i++) {

                    if (StringUtil.isEmpty(comment.getKeyword().get(i)))
                        continue;
                    View tagView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.abn_item_comment_tag, flItemComment, false);
                    ((TextView) tagView.findViewById(R.id.tv_item_tag)).setText(comment.getKeyword().get(i));

                    // Each tag gets a quarter of the keyword layout's measured width, for example
                    // 270 px when that width is 1080 px.
                    AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams((int) (flItemComment.getMeasuredWidth() / 4f), AppBarLayout.LayoutParams.WRAP_CONTENT);

                    flItemComment.addView(tagView, layoutParams);
                }
            } else {
                flItemComment.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(comment.getContent())) {
                tvItemCommentContent.setVisibility(View.VISIBLE);
                tvItemCommentContent.setText(comment.getContent());
            } else
                tvItemCommentContent.setVisibility(View.GONE);

            tvItemCommentDate.setText(comment.getDatetime());
            // Appending to an empty string shows the parsed float, so a score of "4" appears as
            // "4.0".
            tvItemCommentSocre.setText(Float.parseFloat(comment.getScore()) + "");
            // For example, a spec titled "M" with count 2 shows as "规格 M;   数量 2".
            tvItemCommentCountAndSpec.setText("规格 " + comment.getSpec().getTitle() + ";" + "   " + "数量" + " " + comment.getSpec().getCount());

            // 复用的条目先清掉上次的图片
            llItemCommentPic.removeAllViews();
            // The strip appears only when the first image URL is not blank. Once it is shown,
            // every URL in the list is inflated and passed to Glide.
            if (comment.getImgList().size() > 0 && !StringUtil.isEmpty(comment.getImgList().get(0))) {

                hsvItemComment.setVisibility(View.VISIBLE);
                for (int i = 0; i < comment.getImgList().size(); i++) {
                    View picView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.abn_taqu_layout_item_comment_pic, flItemComment, false);

                    ImageView imageView = ((ImageView) picView.findViewById(R.id.iv_item_gooddetail_more));

                    Glide.with(context)
                            .load(comment.getImgList().get(i))
                            .into(imageView);

                    llItemCommentPic.addView(picView);
                }
            } else {
                hsvItemComment.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a tap reports the pictures of the comment
            // the row now shows. Nothing happens if no listener is set.
            llItemCommentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(picClickListener != null){

                        // The picture list is cast to ArrayList, so getImgList must return an
                        // ArrayList or the tap throws ClassCastException.
                        picClickListener.onPicClick((ArrayList<String>) comment.getImgList());
                    }
                }
            });
        }
    }

    /**
     * Returns the list the adapter reads, so changes made through it appear once the adapter is
     * notified.
     */
    public ArrayList<GoodCommentEntity> getComments() {

        return comments == null ? new ArrayList<GoodCommentEntity>() : comments;
    }

    public void bindCommentHolder(CommentHolder holder, int position) {

        holder.bindComment(comments.get(position));
    }

    public CommentHolder createCommentHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.abn_taqu_item_comment, parent, false);

        CommentHolder commentHolder = new CommentHolder(itemView);
        return commentHolder;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommentHolder((CommentHolder) holder, position);
    }

    public interface GoodCommentPicClickListener{

        void onPicClick(ArrayList<String> pics);
    }

    private GoodCommentPicClickListener picClickListener;

    public void setPicClickListener(GoodCommentPicClickListener picClickListener) {
        this.picClickListener = picClickListener;
    }
}
