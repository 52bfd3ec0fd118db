package taqu.dpz.com.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of all presenters. Keeps every request's subscription so that onDestoryView can drop them
 * all when the screen closes, and no answer reaches a view that is gone.
 */
public abstract class PresenterBase {
    protected String TAG = getClass().getSimpleName();

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Called by the screen once it has set up its views; presenters that need setup override it.
     */
    public void onCreate() {
    }

    /**
     * Remembers a running request so the teardown can cancel it. A request started after the
     * teardown is cancelled at once.
     */
    protected void addToCycle(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Teardown (the name is spelt this way at every caller): unsubscribes every request still
     * running.
     */
    public void onDestoryView() {
        subscriptions.unsubscribe();
    }
}
