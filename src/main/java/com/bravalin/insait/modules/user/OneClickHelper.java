/*
 * Offers a public oneClickLogin method that takes no arguments and has no effect.
 */
package com.bravalin.insait.modules.user;

public class OneClickHelper {

    public void oneClickLogin() {
    }


}
