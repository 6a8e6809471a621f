/*
 * Receives download events: start, integer progress, the finished file path, or a failure.
 */
package com.online.jiagongbao.interfaces

interface DownloadListener {
    fun onDownloadStart()
    fun onDownloadProgress(progress: Int)
    fun onDownloadFinish(path: String)
    fun onDownloadFail(err: Throwable)
}
