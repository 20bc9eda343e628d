package com.bravalin.insaitjoyball.modules.common;

/**
 * Posted on the EventBus when the training results have been synced.
 */
public class SyncEvent {
}
