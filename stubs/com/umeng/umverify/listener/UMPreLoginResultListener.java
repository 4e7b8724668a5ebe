/* Stand-in for UMVerify's pre-login listener (see UMVerifyHelper). */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
