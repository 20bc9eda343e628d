/*
 * Lists the debug commands for a shin-guard pair: binding, pairing, cleaning and step-filter
 * control.
 */
package com.bravalin.insait.modules.setting.debug.entity;

/** Commands the BLE debug screen sends to a pair of shin guards. */
public enum ShinGuardInstructionType {
    BINDING,
    UNBINDING,
    PAIR,
    UNPAIR,
    CLEAN,
    CLOSE_STEP_FILTER,
    ENABLE_STEP_FILTER
}
