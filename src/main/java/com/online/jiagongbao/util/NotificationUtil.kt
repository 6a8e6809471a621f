/*
 * Registers a notification channel under the given id, name and description for the application.
 */
package com.online.jiagongbao.util

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {
    fun createNotificationChannel(description: String, name: String, id: String, context: Context) {
        // Low importance: notifications posted on this channel make no sound.
        val channel = NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_LOW)
            .setName(name).setDescription(description).build()
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
}
