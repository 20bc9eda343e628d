// Stand-in for OPPO (HeyTap) push (push service): the registration outcome.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);
}
