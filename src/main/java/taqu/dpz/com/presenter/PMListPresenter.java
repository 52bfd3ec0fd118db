/*
 * Builds the recent-contacts list from two sources in sequence: it first asks the NIM SDK for
 * recent contacts, wrapping that callback in an Observable, then sends their contact ids as one
 * comma-separated string to ProfileService.getUsers. The user list that comes back is shown to the
 * view and cached through UserUtil. A failed NIM query, an empty contact list and a failed profile
 * request each end in onContactsError.
 */
package taqu.dpz.com.presenter;

import android.util.Pair;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.services.user.ProfileService;
import com.jallavo.taquapi.utils.UserUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PMListPresenter extends PresenterBase {

    private IMsgListPresenter view;

    public PMListPresenter(IMsgListPresenter view) {
        this.view = view;
    }

    public interface IMsgListPresenter {
        void showContacts(ArrayList<UserEntity> data);

        void onContactsError(Throwable throwable);

    }


    public void loadRecentContacts() {
        // The NIM callback is wrapped in Observable.create so that its result can pass through
        // ApiHelper's schedulers and on to the profile request; only the inner getUsers
        // Subscription is handed to addToCycle, not this outer one.
        Observable.create(new Observable.OnSubscribe<List<RecentContact>>() {
            @Override
            public void call(final Subscriber<? super List<RecentContact>> subscriber) {
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        handleQueryResult(code, recents, exception);
                    }

                    // Any code other than 200, or a null list, is reported to the view straight
                    // from the callback, and the Rx subscriber then receives neither onNext nor
                    // onCompleted.
                    private void handleQueryResult(int code, List<RecentContact> recents, Throwable e) {
                        // 200 is the success code of the IM query
                        if (code != 200 || recents == null) {
                            view.onContactsError(e);
                            return;
                        }

                        // Only non-null lists are emitted, so handleContacts always receives a
                        // list.
                        subscriber.onNext(recents);
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(ApiHelper.applySchedulers()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleContacts((List<RecentContact>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            void handleContacts(List<RecentContact> contacts) {
                Log.d("=====contacts" + contacts.size());
                // An empty recent list is reported as an error carrying code -1, and no profile
                // request is made.
                if (contacts == null || contacts.size() <= 0) {
                    view.onContactsError(new ResponseResult(-1,""));
                } else {
                    // Joins the ids with commas and drops the trailing one: ids a and b give a,b,
                    // and a single id a gives a.
                    StringBuilder builder = new StringBuilder();
                    for (RecentContact contact : contacts) {
                        builder.append(contact.getContactId()).append(',');
                    }
                    if (builder.length() > 1) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    addToCycle(ApiHelper.getInstance().createService(ProfileService.class)
                            .getUsers(builder.toString()).compose(ApiHelper.applySchedulers())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleResult((JsonRetEntity<ArrayList<UserEntity>>) o);
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    view.onContactsError(ResponseResult.fromThrowable(throwable));
                                }

                                void handleResult(JsonRetEntity<ArrayList<UserEntity>> result) {
                                    // The view is updated before the users are cached.
                                    view.showContacts(result.getData());
                                    UserUtil.cacheUsers(result.getData());

                                }
                            }));
                }
            }
        });

    }

    /**
     * Orders the pairs by their Long key, largest first: keys 5 and 9 put 9 ahead, and equal keys
     * compare as 0.
     */
    private void sortContacts(List<Pair<Long, RecentContact>> list) {
        Collections.sort(list, new Comparator<Pair<Long, RecentContact>>() {

            @Override
            public int compare(Pair<Long, RecentContact> o1, Pair<Long, RecentContact> o2) {
                if (o1.first.equals(o2.first)) {
                    return 0;
                }

                return o2.first > o1.first ? 1 : -1;
            }
        });
    }
}
