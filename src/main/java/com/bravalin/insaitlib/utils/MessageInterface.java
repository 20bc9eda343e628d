/*
 * A single-method callback that receives one string of data.
 */
package com.bravalin.insaitlib.utils;

public interface MessageInterface {
    void invoke(String data);
}
