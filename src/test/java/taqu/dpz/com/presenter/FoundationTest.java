/*
 * Exercises three things screens depend on, against the local API server: a presenter torn down
 * before its answer arrives never calls its view, local broadcasts reach a receiver, and push
 * message types map to the intents they open. The first test waits on a view object whose flag
 * either callback raises; the broadcast test counts the intents one receiver collects; the push
 * test only inspects the intents createIntent returns.
 */
package taqu.dpz.com.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.VersionEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import taqu.dpz.com.ServerTest;
import taqu.dpz.com.broadcast.CommonPushMessageHandler;
import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;
import taqu.dpz.com.ui.activity.ArticleDetailActivity;
import taqu.dpz.com.ui.activity.GoodDetailActivity;
import taqu.dpz.com.ui.activity.GoodTryoutDetailActivity;
import taqu.dpz.com.ui.activity.TryoutActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Rules the screens rest on: a closed screen gets no answers; local broadcasts arrive; push types. */
public class FoundationTest extends ServerTest {

    @Test
    public void aPresenterTornDownWithItsScreenDeliversNothing() {
        final VersionView open = new VersionView();
        // This presenter stays alive, so its answer shows the server is replying; the second one
        // is torn down right after it asks.
        new VersionUpdatePresenter(open).checkVersion();
        VersionView closed = new VersionView();
        VersionUpdatePresenter closing = new VersionUpdatePresenter(closed);
        closing.checkVersion();
        closing.onDestoryView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return open.answered;
            }
        });
        // A final copy so the anonymous callable can read it.
        final VersionView late = closed;
        // One second of grace after the open view answered; the wait ends on a late answer or at
        // this deadline, whichever comes first.
        final long end = System.currentTimeMillis() + 1000;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return late.answered || System.currentTimeMillis() > end;
            }
        });
        assertEquals("1.0.0", open.version.getVersion());
        assertFalse(closed.answered);
    }

    @Test
    public void localBroadcastsReachTheirReceivers() {
        final List<Intent> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        };
        GlobalLocalBroadCastManager manager = GlobalLocalBroadCastManager.getInstance();
        // The receiver is registered twice, through the manager and directly for the pay-success
        // action; of the three broadcasts sent, exactly two must reach it, the order-paid one
        // second with its id.
        manager.registerReceiver(receiver);
        manager.getLocalBroadcastManager().registerReceiver(receiver, new IntentFilter("LocalBroadIntentAction_PaySuccess"));
        manager.sendNewMessageBroadcast();
        manager.notifyOrderPaid("88");
        manager.broadcastLogin();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // waitUntil idles the looper once more after this holds, so a third delivery would
                // still show in the size check.
                return got.size() >= 2;
            }
        });
        assertEquals(2, got.size());
        assertEquals("88", got.get(1).getStringExtra(GlobalLocalBroadCastManager.EXTRA_ORDER_ID));
    }

    @Test
    public void pushMessageTypesOpenTheScreensTheyName() {
        Context context = RuntimeEnvironment.getApplication();
        // Type 9 with an id opens the goods detail with that id; 14 opens an article; 15 opens the
        // tryout list without an id and its detail with one; 1 passes its URL on; 4, and 9 without
        // an id, give no intent.
        Intent good = CommonPushMessageHandler.createIntent(context, 9, "101", null);
        assertEquals(GoodDetailActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("101", good.getStringExtra("INTENT_EXTRA_KEY_GOODID"));
        assertEquals(ArticleDetailActivity.class.getName(),
                CommonPushMessageHandler.createIntent(context, 14, "101", null).getComponent().getClassName());
        assertEquals(TryoutActivity.class.getName(),
                CommonPushMessageHandler.createIntent(context, 15, null, null).getComponent().getClassName());
        assertEquals(GoodTryoutDetailActivity.class.getName(),
                CommonPushMessageHandler.createIntent(context, 15, "3", null).getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/a.html", CommonPushMessageHandler.createIntent(context, 1, null,
                "http://127.0.0.1/h5/a.html").getStringExtra("WEBURL_WEBACTIVITY_EXTRA"));
        assertNull(CommonPushMessageHandler.createIntent(context, 4, null, null));
        assertNull(CommonPushMessageHandler.createIntent(context, 9, null, null));
    }

    /**
     * Either callback sets answered, so waiting on it ends on success or error alike.
     */
    private static class VersionView implements VersionUpdatePresenter.IVerson {
        VersionEntity version;
        boolean answered;

        @Override
        public void onVersionLoaded(VersionEntity result) {
            version = result;
            answered = true;
        }

        @Override
        public void onVersionError(ResponseResult error) {
            answered = true;
        }
    }
}
