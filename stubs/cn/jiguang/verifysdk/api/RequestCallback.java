// Stand-in for JVerification (one-click sign-in service): a result code with its message.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
