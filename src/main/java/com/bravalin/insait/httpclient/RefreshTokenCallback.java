/*
 * Single-method callback that reports whether an access-token refresh succeeded, with no other
 * detail.
 */
package com.bravalin.insait.httpclient;

/**
 * Result of an access-token refresh.
 */
public interface RefreshTokenCallback {
    void onResult(boolean success);
}
