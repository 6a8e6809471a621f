/*
 * Starts the system package installer for an APK file, exposing the file through a content URI
 * from the app's FileProvider.
 */
package com.online.jiagongbao.util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object IntentUtil {
    /**
     * Hands the APK to the system installer through the app's FileProvider.
     */
    fun installApk(context: Context, path: String) {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(path))
        context.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
