package com.telnevio.smartv3.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One sport record of the list: where it came from ([mSource]) and its workout, or, for a match
 * ([SOURCE_MATCH]), its match record [mMatchId].
 */
data class SportRecordData(val mSource: Int = 0, val mWorkoutId: Int = 0, val mMatchId: Int = 0) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mSource)
        dest.writeInt(mWorkoutId)
        dest.writeInt(mMatchId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SportRecordData> {
        /** A ball-game match synced from the watch (MatchRecord). */
        const val SOURCE_MATCH = 3

        override fun createFromParcel(source: Parcel): SportRecordData =
            SportRecordData(source.readInt(), source.readInt(), source.readInt())
        override fun newArray(size: Int): Array<SportRecordData?> = arrayOfNulls(size)
    }
}
