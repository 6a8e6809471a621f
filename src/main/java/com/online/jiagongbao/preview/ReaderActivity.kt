/*
 * Shows a PDF file in a PDF view, using the launching intent's extras: "title" for the app bar
 * title and "filePath" for the file to load.
 */
package com.online.jiagongbao.preview

import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import com.online.jiagongbao.base.BaseActivity
import com.online.jiagongbao.databinding.ActivityReaderBinding
import com.online.jiagongbao.widget.AppBar
import java.io.File

class ReaderActivity : BaseActivity() {

    private lateinit var binding: ActivityReaderBinding

    override fun setView(): View {
        binding = ActivityReaderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun buildAppBar(): AppBar {
        return AppBar(this).apply {
            this.setTitle(intent.extras?.getString("title") ?: "")
        }
    }

    override fun init() {
        // A missing extra falls back to an empty path. init reads binding, so setView must already
        // have run, or the lateinit access throws.
        val filePath = intent.extras?.getString("filePath") ?: ""
        binding.pdfView
            .fromFile(File(filePath))
            .load()
    }
}
