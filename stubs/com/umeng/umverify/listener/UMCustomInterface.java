/* Stand-in for UMVerify's custom view click callback (see UMVerifyHelper). */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
