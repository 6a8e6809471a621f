/*
 * Runs the subscription on the io scheduler and delivers every result on the Android main thread.
 */
package com.online.jiagongbao.net

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RetrofitHelper {


    fun <T> create(observable: Observable<T>): Observable<T> {

        return observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }
}
