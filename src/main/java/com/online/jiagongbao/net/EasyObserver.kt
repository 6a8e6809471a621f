/*
 * Turns BaseModel replies into success and failure callbacks for RxJava subscribers. onNext
 * chooses a callback by code, onError reports code -1 with the throwable, and subclasses override
 * the open hooks.
 */
package com.online.jiagongbao.net

import com.online.jiagongbao.util.toast

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class EasyObserver<T>(private var showErrToast: Boolean = true) : Observer<BaseModel<T>> {
    override fun onSubscribe(d: Disposable) {
        onRequestStart(d)
    }

    override fun onNext(t: BaseModel<T>) {

        // Only 200 counts as success; any other code, 401 included, reaches onResultFail with a
        // null throwable.
        if (t.code == REQUEST_SUCCESS) {
            onResultSuccess(t.result)
        } else {
            onResultFail(t.code, t.message, null)
        }
    }

    override fun onError(e: Throwable) {
        // On errors the finish hook runs before the failure callback; on success it runs at
        // onComplete, after onResultSuccess.
        onRequestFinish(e)
        onResultFail(-1, e.message, e)
    }

    override fun onComplete() {
        onRequestFinish(null)
    }

    open fun onRequestStart(d: Disposable) {
        return
    }

    open fun onResultFail(code: Int, msg: String?, e: Throwable?) {
        if (showErrToast) {
            toast(msg)
        }
    }

    open fun onRequestFinish(e: Throwable?) {
        return
    }

    abstract fun onResultSuccess(data: T?)
}

const val REQUEST_SUCCESS =200

/**
 * 令牌失效
 */
const val REQUEST_TOKEN_INVALID =401
