package com.bravalin.insait.common;

/**
 * Constants shared by the ball screens.
 */
public class Constant {
    /** Leading parts of the football and basketball sensors' BLE names, shown before the short name. */
    public static final String[] PREFIX_BLE_LIST = {"FB-INSAIT", "BB-INSAIT"};
}
