/*
 * Loads the comment questions through TalentService and forwards either the data or the converted
 * error to an ICommentQuestionPresenter view. The subscription is delayed one second and tied to
 * the presenter through addToCycle. Unlike CommentPresenter, it keeps no paging state and sends
 * the view no finished signal.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.CommentQuestionEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.TalentService;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class CommentQuestionPresenter extends PresenterBase {
    private ICommentQuestionPresenter view;

    public CommentQuestionPresenter(ICommentQuestionPresenter view) {
        this.view = view;
    }

    public void loadQuestion() {
        // The request sends null to listCommentQuestions. It is built at call time but not sent
        // until a second after subscribe.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).listCommentQuestions(null)
                .compose(ApiHelper.applySchedulers()).delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<CommentQuestionEntity>>() {

                    // Completion does nothing here, so the view learns a load has ended only
                    // through showQuestion or showQuestionError.
                    @Override
                    public void onCompleted()

                    {

                    }


                    @Override

                    public void onError(Throwable e)

                    {

                        view.showQuestionError(ResponseResult.fromThrowable(e));

                    }


                    @Override
                    public void onNext(JsonRetEntity<CommentQuestionEntity> CommentQuestionEntityJsonRetEntity) {
                        handleResult(CommentQuestionEntityJsonRetEntity);
                    }


                    public void handleResult(JsonRetEntity<CommentQuestionEntity> CommentQuestionEntityJsonRetEntity) {
                        // Only the response's data reaches the view. The JsonRetEntity wrapper and
                        // its other fields are dropped.
                        view.showQuestion(CommentQuestionEntityJsonRetEntity.getData());
                    }

                }));
    }




    public static interface ICommentQuestionPresenter {
        public void showQuestion(CommentQuestionEntity right);

        public void showQuestionError(ResponseResult result);
    }
}
