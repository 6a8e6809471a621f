/*
 * Reads string meta-data declared in the manifest for a service, receiver, activity or the
 * application. Each method fetches the component's info with GET_META_DATA, then looks the key up
 * in its Bundle.
 */
package com.online.jiagongbao.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * @Description AndroidManifest meta-data获取
 */
object MetaDataUtil {

    fun getServiceMetaData(context: Context, key: String, clz: Class<*>, defaultValue: String? = null): String? {
        // getServiceInfo throws NameNotFoundException if the class is not declared as a service.
        // The receiver and activity variants below behave the same way for their component types.
        val ai = context.packageManager.getServiceInfo(ComponentName(context, clz), PackageManager.GET_META_DATA)
        // metaData is null when the component declares no meta-data; defaultValue is returned then.
        val metaData = ai.metaData ?: return defaultValue
        // Bundle.getString returns defaultValue when the key is absent or its value is not a
        // string, such as a manifest value that parsed as an integer.
        return metaData.getString(key, defaultValue)
    }

    fun getReceiverMetaData(context: Context, key: String, clz: Class<*>, defaultValue: String? = null): String? {
        val ai = context.packageManager.getReceiverInfo(ComponentName(context, clz), PackageManager.GET_META_DATA)
        val metaData = ai.metaData ?: return defaultValue
        return metaData.getString(key, defaultValue)
    }

    fun getActivityMetaData(context: Context, key: String, clz: Class<*>, defaultValue: String? = null): String? {
        val ai = context.packageManager.getActivityInfo(ComponentName(context, clz), PackageManager.GET_META_DATA)
        val metaData = ai.metaData ?: return defaultValue
        return metaData.getString(key, defaultValue)
    }

    fun getApplicationMetaData(context: Context, key: String, defaultValue: String? = null): String? {
        // Application meta-data is looked up by the package name instead of a component class.
        val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = ai.metaData ?: return defaultValue
        return metaData.getString(key, defaultValue)
    }
}
