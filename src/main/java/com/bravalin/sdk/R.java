package com.bravalin.sdk;

public final class R {
    private R() {
    }
}
