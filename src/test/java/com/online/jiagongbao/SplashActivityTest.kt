package com.online.jiagongbao

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.online.jiagongbao.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun reset() = TestSupport.reset()

    @Test
    fun firstLaunchShowsConsentDialog() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("温馨提示", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("拒绝", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }
}
