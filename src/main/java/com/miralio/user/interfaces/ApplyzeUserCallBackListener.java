package com.miralio.user.interfaces;

/**
 * Result of one user-module request: exactly one of the two is called.
 */
public interface ApplyzeUserCallBackListener<T> {
    void onSuccess(T result);

    void onError(String message);
}
