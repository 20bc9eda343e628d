package com.bravalin.insait.modules.setting.debug.inter;

/** Listener the debug connect helper keeps for its owner; it declares no callbacks. */
public interface ShinBleConnectHelperListener {
}
