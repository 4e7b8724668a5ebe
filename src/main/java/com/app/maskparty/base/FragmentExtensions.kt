package com.app.maskparty.base

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/** Kotlin forms of IntentExtensionsKt.startFragmentActivity: starts target from the fragment with args. */
@JvmName("startFragmentActivityOf")
fun startFragmentActivity(fragment: Fragment, target: Class<out Activity>, args: Bundle = Bundle()) =
    IntentExtensionsKt.startFragmentActivity(fragment, target, args)

fun Fragment.startFragmentActivity(target: Class<out Activity>, args: Bundle = Bundle()) =
    IntentExtensionsKt.startFragmentActivity(this, target, args)
