// Stand-in for the push service's client SDK (push server not rebuilt here).
// setAlias answers at once: its result goes to the receiver that the manifest registers.
package cn.jpush.android.api

import android.content.Context
import android.content.Intent
import cn.jpush.android.service.JPushMessageReceiver
import java.io.Serializable

object JPushInterface {
    fun setDebugMode(debug: Boolean) {}

    fun init(context: Context) {}

    fun setAlias(context: Context, sequence: Int, alias: String) {
        context.sendBroadcast(
            Intent(JPushMessageReceiver.ACTION).setPackage(context.packageName)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, JPushMessage(alias, sequence, 0))
        )
    }
}

data class JPushMessage(val alias: String, val sequence: Int, val errorCode: Int) : Serializable
