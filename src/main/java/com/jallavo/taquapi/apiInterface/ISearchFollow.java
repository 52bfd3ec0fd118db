/*
 * Callbacks for a follow request: start, success with a status string, or failure.
 */
package com.jallavo.taquapi.apiInterface;

public interface ISearchFollow {
    void onFollowStart();

    void onFollowSuccess(String status);

    void onFollowError(Throwable throwable);
}
