/*
 * Starts an activity with the given Bundle as extras, from an activity or from a fragment. The
 * fragment form takes its context from requireContext, which throws if the fragment is not
 * attached.
 */
package com.app.maskparty.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class IntentExtensionsKt {

    /** Starts target with an empty Bundle of extras. */
    public static void startActivity(Activity activity, Class<? extends Activity> target) {
        startActivity(activity, target, new Bundle());
    }

    public static final void startActivity(Activity activity, Class<? extends Activity> target, Bundle args) {
        activity.startActivity( new Intent(activity, target).putExtras(args));
    }

    public static final void startFragmentActivity(Fragment fragment, Class<? extends Activity> target, Bundle args) {
        fragment.startActivity( new Intent(fragment.requireContext(), target).putExtras(args));
    }

}
