// Stand-in for JVerification (one-click sign-in service): events of the sign-in page (1 closed, 2 opened).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
