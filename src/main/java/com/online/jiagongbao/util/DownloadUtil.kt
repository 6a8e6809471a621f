/*
 * Downloads a URL to a file on an IO thread and reports start, progress, failure and completion to
 * a DownloadListener. The listener's progress, failure and finish callbacks run on the main
 * thread. Progress comes as an Int percentage. The first callback is onDownloadStart. Completion
 * passes back the same savePath that was given.
 */
package com.online.jiagongbao.util

import com.online.jiagongbao.interfaces.DownloadListener

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.net.URL

object DownloadUtil {

    fun download(downUrl: String, savePath: String, downloadListener: DownloadListener) {
        // The emitter body runs on Schedulers.io(). It does a blocking connect and copies the data
        // in 1024-byte chunks.
        Observable.create(ObservableOnSubscribe<Int> {
            var input: BufferedInputStream? = null
            var output: FileOutputStream? = null
            try {
                val url = URL(downUrl)
                val conn = url.openConnection()
                conn.connect()
                // This connection is used only to read the total length, which becomes the
                // denominator for the percentage.
                val lengthOfFile = conn.contentLength

                // The body is read from a new stream opened on the URL, not from the connection
                // above.
                input = BufferedInputStream(url.openStream())
                output = FileOutputStream(savePath)

                var count: Int
                val data = ByteArray(1024)
                var total: Long = 0
                var percent = 0

                while (true) {
                    count = input.read(data)
                    if (count == -1) break
                    total += count.toLong()
                    output.write(data, 0, count)
                    // The percentage is truncated toward zero: 51200 of 102400 bytes gives 50, and
                    // 102399 of 102400 gives 99.
                    val percentCurr = (total.toDouble() / lengthOfFile * 100).toInt()
                    if (percentCurr == 100) {
                        it.onNext(percentCurr)
                    } else if (percentCurr - percent > 1) {
                        percent = percentCurr
                        it.onNext(percent)
                    }
                }

                output.flush()
                output.close()
                input.close()
                // onComplete is signalled only after the output has been flushed and both streams
                // have been closed, so the file is complete when onDownloadFinish runs.
                it.onComplete()
            } catch (e: Exception) {
                // Any failure, including a bad URL or unwritable path, ends in onError; the
                // streams opened so far are closed first.
                output?.close()
                input?.close()
                it.onError(e)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                // onSubscribe is delivered on the thread that calls download, before any work
                // starts on the IO thread.
                override fun onSubscribe(d: Disposable) {
                    downloadListener.onDownloadStart()
                }

                override fun onNext(percent: Int) {
                    downloadListener.onDownloadProgress(percent)
                }

                override fun onError(e: Throwable) {
                    downloadListener.onDownloadFail(e)
                }

                override fun onComplete() {
                    downloadListener.onDownloadFinish(savePath)
                }
            })
    }
}
