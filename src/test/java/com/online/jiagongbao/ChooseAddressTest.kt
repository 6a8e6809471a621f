/*
 * Robolectric tests of address picking and of one-off location lookups, each starting from
 * TestSupport.reset. chooseAt grants both location permissions, sets the LocationClient fix and
 * opens ChooseAddressActivity. It then runs the main looper until the nearby search has either
 * filled the result list or shown the no-result layout. The locate helper drives LocationHandler
 * directly from a WebActivity and collects what its callback receives. In every test here that is
 * a single map with lat, lng, city and address, plus name when the fix holds a POI.
 */
package com.online.jiagongbao

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.Poi
import com.online.jiagongbao.handler.LocationHandler
import com.online.jiagongbao.interfaces.Callback
import com.online.jiagongbao.ui.activity.ChooseAddressActivity
import com.online.jiagongbao.ui.activity.WebActivity
import com.online.jiagongbao.util.LoginInfoUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChooseAddressTest {
    /**
     * The answer expected when no usable location exists: all four keys are present, each holds an
     * empty string, and there is no name key.
     */
    private val empty = mapOf("lat" to "", "lng" to "", "city" to "", "address" to "")

    @Before
    fun reset() = TestSupport.reset()

    /**
     * Grants the sandbox application both location permissions, so the tests that call this run
     * with location permitted.
     */
    private fun grant() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /** Opens the screen at a fix and waits for the nearby search. */
    private fun chooseAt(lat: Double, lng: Double): ChooseAddressActivity {
        grant()
        LocationClient.fix = BDLocation(lat, lng, "杭州市", "")
        val activity = Robolectric.buildActivity(ChooseAddressActivity::class.java).setup().get()
        // The search answers asynchronously, so this waits for either outcome. waitFor gives up
        // after ten seconds without failing, which leaves a timeout for the assertions below to
        // catch.
        waitFor { activity.findViewById<View>(R.id.layout_no_result).visibility == View.VISIBLE || list(activity, R.id.recycler_result).childCount > 0 }
        return activity
    }

    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)

    @Test
    fun pickReturnsJson() {
        val activity = chooseAt(30.2795, 120.1275)
        // Picks the first nearby result. The screen must then set RESULT_OK, put the choice under
        // "result" as a JSON string, and finish.
        list(activity, R.id.recycler_result).getChildAt(0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val json = JSONObject(shadowOf(activity).resultIntent.getStringExtra("result")!!)
        // The values are compared as one list, so a mismatch shows every field at once.
        assertEquals(listOf("翠苑住宅小区", "文三路 478 号", "30.279", "120.127", "浙江省", "杭州市", "西湖区"),
            listOf("addLabel", "address", "lat", "lng", "provincial", "city", "region").map { json.getString(it) })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nearbySearchWithoutMatchShowsNoResult() {
        // At these coordinates the nearby search is expected to find nothing, so the no-result
        // layout replaces the result list.
        val activity = chooseAt(30.278, 120.029)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_no_result).visibility)
        assertEquals(View.GONE, list(activity, R.id.recycler_result).visibility)
    }

    @Test
    fun keywordSearchFillsSearchList() {
        val activity = chooseAt(30.2795, 120.1275)
        activity.findViewById<EditText>(R.id.et_key).setText("住宅")
        val search = list(activity, R.id.recycler_search)
        // Typing into the key field is enough to start the search; the search list fills
        // asynchronously.
        waitFor { search.adapter!!.itemCount > 0 }
        // Three entries are expected to match this keyword at this fix.
        assertEquals(3, search.adapter!!.itemCount)
        // Cancelling the search hides the search list again.
        activity.findViewById<View>(R.id.tv_cancel_search).performClick()
        assertEquals(View.GONE, search.visibility)
    }

    @Test
    fun locatingAgainReportsOnce() {
        val activity = chooseAt(30.2795, 120.1275)
        val label = activity.findViewById<TextView>(R.id.tv_location)
        var shown = 0
        // Counts every change to the location label's text.
        label.doAfterTextChanged { shown++ }
        // relocation is followed at once by startLocation. Within 200 ms of looper time the label
        // must still change only once, so a second report would make shown equal 2.
        activity.relocation(label)
        activity.startLocation(label)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(1, shown)
    }

    private fun locate(): List<Any> {
        val calls = mutableListOf<Any>()
        // LocationHandler needs an Activity, so a WebActivity serves as its host here.
        val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        LocationHandler(activity, object : Callback<Any> {
            override fun onCall(t: Any) { calls.add(t) }
        }).startGetLocation(false)
        // The callback can fire after startGetLocation returns, so the looper runs until the first
        // value arrives.
        waitFor { calls.isNotEmpty() }
        return calls
    }

    @Test
    fun locationWithFix() {
        grant()
        // With a POI in the fix, name and address are expected to come from the POI rather than
        // the fix's street, and lat and lng as strings.
        LocationClient.fix = BDLocation(30.28, 120.13, "杭州市", "文三路", listOf(Poi("翠苑住宅小区", "文三路 478 号")))
        assertEquals(listOf(mapOf("lat" to "30.28", "lng" to "120.13", "city" to "杭州市", "address" to "文三路 478 号", "name" to "翠苑住宅小区")), locate())
    }

    @Test
    fun locationWithoutFixGivesEmptyDefault() {
        grant()
        // reset leaves no fix, so the handler must still answer, and with the empty default.
        assertEquals(listOf(empty), locate())
    }

    @Test
    fun locationWithoutPermissionAfterReminderGivesEmptyDefault() {
        // After locationRemind, with no permission granted, the handler must answer with the empty
        // default and show no dialog.
        LoginInfoUtil.locationRemind()
        assertEquals(listOf(empty), locate())
        assertNull(ShadowDialog.getLatestDialog())
    }
}
