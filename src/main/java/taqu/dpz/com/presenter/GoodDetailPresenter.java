/*
 * Loads one good's detail page from a single ApiHelper call. Its result carries three JSON
 * strings: the good's detail, its comments and its recommended goods. Each string is parsed with
 * ApiHelper's Gson into its own bean. The view then gets all three at once, or one error.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.CommentListBean;
import com.jallavo.taquapi.pojo.GoodCommentEntity;
import com.jallavo.taquapi.pojo.GoodDetailAndCommentList;
import com.jallavo.taquapi.pojo.GoodDetailBean;
import com.jallavo.taquapi.pojo.GoodDetailEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.RecommendListBean;
import com.jallavo.taquapi.pojo.ResponseResult;

import java.util.ArrayList;

import rx.Subscriber;

public class GoodDetailPresenter extends PresenterBase {
    private IGoodDetailPresenter view;

    public interface IGoodDetailPresenter{
        void showGoodDetail(GoodDetailEntity goods, ArrayList<GoodCommentEntity>comments,ArrayList<GoodEntity>recommends);
        void showGoodDetailError(ResponseResult error);
    }

    public GoodDetailPresenter(IGoodDetailPresenter view){
        this.view=view;
    }

    public void loadGoodDetail(String goodId){
        // Already combined and scheduled by ApiHelper, so no scheduler or delay is applied here.
        addToCycle(ApiHelper.getInstance().getGoodDetail(goodId)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the combined request arrive here, converted with
                        // ResponseResult.fromThrowable. Bad codes in parsed replies reach the view
                        // through handleResponse instead.
                        view.showGoodDetailError(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((GoodDetailAndCommentList) o );
                    }

                    public void handleResponse(GoodDetailAndCommentList goodDetailAndCommentList){
                        // All three strings are parsed before any code is checked.
                        GoodDetailBean goodDetailBean = ApiHelper.getInstance().getGson().fromJson(goodDetailAndCommentList.getGoodDetailEntity(), GoodDetailBean.class);
                        CommentListBean commentListBean = ApiHelper.getInstance().getGson().fromJson(goodDetailAndCommentList.getCommentEntities(),CommentListBean.class);
                        RecommendListBean recommendListBean = ApiHelper.getInstance().getGson().fromJson(goodDetailAndCommentList.getRecommentEntitys(),RecommendListBean.class);

                        // The view is updated only when all three codes are "0". Any other code,
                        // such as a good that is gone, reaches the view with the detail's reason.
                        if ("0".equals(goodDetailBean.getCode()) && "0".equals(commentListBean.getCode()) && "0".equals( recommendListBean.getCode())) {
                            // The comments and recommendations are taken from inside each bean's
                            // data, so those data objects are read only once every code is "0".
                            view.showGoodDetail(goodDetailBean.getData(), commentListBean.getData().getCommentList(), recommendListBean.getData().getRecommendList());
                        } else {
                            // The detail string is parsed a second time, as ResponseResult, so the
                            // error object shown is built from the same JSON as goodDetailBean.
                            view.showGoodDetailError(ApiHelper.getInstance().getGson().fromJson(goodDetailAndCommentList.getGoodDetailEntity(), ResponseResult.class));
                        }
                    }
                }));
    }
}
