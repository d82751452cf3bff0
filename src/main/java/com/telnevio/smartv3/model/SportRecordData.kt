package com.telnevio.smartv3.model

import android.os.Parcel
import android.os.Parcelable

/** One sport record of the list: where it came from ([mSource]) and its workout. */
data class SportRecordData(val mSource: Int = 0, val mWorkoutId: Int = 0) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mSource)
        dest.writeInt(mWorkoutId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SportRecordData> {
        override fun createFromParcel(source: Parcel): SportRecordData = SportRecordData(source.readInt(), source.readInt())
        override fun newArray(size: Int): Array<SportRecordData?> = arrayOfNulls(size)
    }
}
