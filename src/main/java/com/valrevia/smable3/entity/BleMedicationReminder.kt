/*
 * Holds id, type, unit, dosage and repeat integers, name and label strings, and a start and an end
 * date as year, month and day.
 */
package com.valrevia.smable3.entity

data class BleMedicationReminder(
    var mId: Int = 0,
    var mType: Int = 0,
    var mUnit: Int = 0,
    var mDosage: Int = 0,
    var mRepeat: Int = 0,
    var mName: String = "",
    var mLabel: String = "",
    var mStartYear: Int = 0,
    var mStartMonth: Int = 0,
    var mStartDay: Int = 0,
    var mEndYear: Int = 0,
    var mEndMonth: Int = 0,
    var mEndDay: Int = 0
)
