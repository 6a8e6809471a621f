// Stand-in for the push service's receiver and service base classes.
package cn.jpush.android.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.IBinder
import cn.jpush.android.api.JPushMessage

abstract class JPushMessageReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE"
        const val EXTRA_MESSAGE = "message"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION) {
            onAliasOperatorResult(context, intent.getSerializableExtra(EXTRA_MESSAGE) as JPushMessage?)
        }
    }

    open fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {}
}

open class JCommonService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
