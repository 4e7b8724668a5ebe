package com.app.maskparty.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class IntentExtensionsKt {

    /**
     * Bit 1 of mask replaces bundle with a new empty Bundle before the intent is built. obj is
     * ignored.
     */
    public static  void startActivity$default(Activity activity,Class cls,Bundle bundle,int mask, Object obj) {
        if ((mask & 2) != 0) { bundle = new Bundle(); }

        startActivity(activity,cls,bundle);
    }

    public static final void startActivity(Activity activity, Class<? extends Activity> target, Bundle args) {
        activity.startActivity( new Intent(activity, target).putExtras(args));
    }

    public  static void startFragmentActivity$default(Fragment fragment,Class cls,Bundle bundle,int mask,Object obj) {
        if ((mask & 2) != 0) { bundle = new Bundle(); }

        startFragmentActivity(fragment,cls,bundle);

    }
    /**
     * The fragment must be attached because requireContext throws otherwise.
     */
    public static final void startFragmentActivity(Fragment fragment, Class<? extends Activity> target, Bundle args) {
        fragment.startActivity( new Intent(fragment.requireContext(), target).putExtras(args));
    }

}
