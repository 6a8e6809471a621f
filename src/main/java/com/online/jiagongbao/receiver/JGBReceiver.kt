/*
 * Receives JPush message callbacks. For alias operations it keeps the base handling, then logs the
 * result message at error level.
 */
package com.online.jiagongbao.receiver

import android.content.Context
import android.util.Log
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver

class JGBReceiver : JPushMessageReceiver() {

    override fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        super.onAliasOperatorResult(context, message)
        Log.e("TAG", "onAliasOperatorResult: $message")
    }


}
