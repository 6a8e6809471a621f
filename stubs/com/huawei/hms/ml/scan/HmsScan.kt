// Stand-in for the scan kit's result: the decoded text of one code.
package com.huawei.hms.ml.scan

import android.os.Parcel
import android.os.Parcelable

class HmsScan(@JvmField val originalValue: String) : Parcelable {
    companion object {
        const val ALL_SCAN_TYPE = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<HmsScan> {
            override fun createFromParcel(source: Parcel) = HmsScan(source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<HmsScan>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Only the decoded text is parcelled, whereas the scan kit's HmsScan also parcels its other
     * fields, such as the scan type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(originalValue)
}
