package com.garrilor.interfaces;

/**
 * Answer of a request the module hands to the host (e.g. the user's addresses).
 */
public interface GarrilorCallBackListener<T> {
    void onSuccess(T data);

    void onError(String errorMessage);
}
