/*
 * Downloads an update APK into a freshly created file and mirrors the download in one
 * notification. handleApkPath first empties and recreates the apks folder under filesDir, so only
 * the newest download is kept. updateApp passes that path to DownloadUtil. Its listener posts,
 * refreshes and cancels the notification, and hands the finished file to IntentUtil for install.
 */
package com.online.jiagongbao.util

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.online.jiagongbao.R
import com.online.jiagongbao.interfaces.DownloadListener
import java.io.File
import java.util.UUID

object VersionUpdateUtil {
    /**
     * One id for every post, so progress updates replace the same notification and cancel removes
     * it.
     */
    private val notifyId = 1
    /**
     * Deletes only the folder's direct children before deleting the folder itself. Each call
     * returns a new UUID-named empty file inside the recreated folder.
     */
    fun handleApkPath(context: Context): String {
        val apkFile: File = File(context.filesDir, "apks")
        if (apkFile.exists()) {
            //删除文件及文件夹
            apkFile.listFiles()?.forEach { file ->
                file.delete()
            }
            apkFile.delete()
        }
        if (!apkFile.exists()) {
            apkFile.mkdir()
        }
        val filepath: File = File(apkFile, "${UUID.randomUUID()}.apk")
        if (!filepath.exists()) filepath.createNewFile()
        return filepath.path
    }

    fun updateApp(context: Context, url: String) {
        // Stays null until onDownloadStart builds it, so progress, finish or fail callbacks that
        // arrive earlier skip the notification.
        var notificationBuilder: NotificationCompat.Builder? = null
        DownloadUtil.download(url, handleApkPath(context), object: DownloadListener {
            override fun onDownloadStart() {
                val channelId = "1"
                val channelName = "update apk"
                NotificationUtil.createNotificationChannel("update", channelName, channelId, context)
                notificationBuilder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("新版下载")
                    .setContentText("正在下载中")
                notificationBuilder?.let {
                    NotificationManagerCompat.from(context).notify(notifyId, it.build())
                }
            }

            override fun onDownloadProgress(progress: Int) {
                notificationBuilder?.setContentText("下载进度：${progress}%")
                notificationBuilder?.let {
                    NotificationManagerCompat.from(context).notify(notifyId, it.build())
                }
            }

            override fun onDownloadFinish(path: String) {
                IntentUtil.installApk(context, path)
                notificationBuilder?.let {
                    NotificationManagerCompat.from(context).cancel(notifyId)
                }
            }

            override fun onDownloadFail(err: Throwable) {
                ToastUtil.showToast("下载失败：${err}")
                notificationBuilder?.let {
                    NotificationManagerCompat.from(context).cancel(notifyId)
                }
            }
        })
    }
}
