/*
 * Hands back a request's result of type T together with a message.
 */
package com.bravalin.insaitjoy.modules.datainfo.callback;

/**
 * Result of a request: the data, or null with a message.
 */
public interface DataCallback<T> {

    void onComplete(T data, String message);
}
