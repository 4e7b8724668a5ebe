/*
 * Lets Kotlin callers apply the shared IO scheduler transformer to any Observable through an
 * extension call.
 */
package com.app.maskparty.api

import io.reactivex.rxjava3.core.Observable

/**
 * Kotlin form of LoadingTransformer.applyIoSchedulers: observable.doInBackground().
 */
object RxExtensions {
    fun <T : Any> Observable<T>.doInBackground(): Observable<T> = LoadingTransformer.INSTANCE.applyIoSchedulers(this)
}
