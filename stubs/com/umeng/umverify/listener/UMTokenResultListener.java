/* Stand-in for UMVerify's token listener (see UMVerifyHelper). */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
