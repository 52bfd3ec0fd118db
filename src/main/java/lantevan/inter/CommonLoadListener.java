package lantevan.inter;

/**
 * Answer of an asynchronous step: onSuccess with its result, or onFailed with what went wrong.
 */
public interface CommonLoadListener<S, F> {

    void onSuccess(S result);

    void onFailed(F error);
}
