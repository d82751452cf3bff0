/*
 * Shows the time, duration, distance, calories and steps of one stored workout. initView takes the
 * id from workoutId, reads the row with loadWorkout and fills five text views; when no row matches
 * the id, the views keep their layout text.
 */
package com.telnevio.smartv3.ui.sport

import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Workout
import android.widget.TextView

/**
 * One workout's detail; the workout id comes as mArg1.
 */
open class SportDetailActivity : BaseActivity() {

    var mWorkout: Workout? = null

    override fun layoutId(): Int = R.layout.activity_sport_detail

    /**
     * Open, so a subclass can supply the id another way; by default it is the mArg1 passed to the
     * screen.
     */
    open fun workoutId(): Int = mArg1

    override fun initView() {
        mWorkout = loadWorkout(workoutId())
        mWorkout?.let {
            // Numbers are shown as raw integers, with no units or formatting.
            findViewById<TextView>(R.id.tvTime).text = it.mLocalTime
            findViewById<TextView>(R.id.tvDuration).text = it.mDuration.toString()
            findViewById<TextView>(R.id.tvDistance).text = it.mDistance.toString()
            findViewById<TextView>(R.id.tvCalorie).text = it.mCalorie.toString()
            findViewById<TextView>(R.id.tvStep).text = it.mStep.toString()
        }
    }

    /**
     * loadWorkout reads the columns by position, so the SELECT list and the constructor arguments
     * must stay in the same order.
     */
    companion object {
        /** The workout with this id, or null. */
        fun loadWorkout(id: Int): Workout? =
            MyDb.mDatabase.getOpenDatabase().rawQuery(
                "SELECT mId, mTime, mLocalTime, mStart, mEnd, mMode, mDuration, mStep, mCalorie, mDistance, mAvgBpm, mMaxBpm FROM Workout WHERE mId = ?",
                arrayOf(id.toString())
            ).use { c ->
                if (!c.moveToFirst()) null else Workout(
                    mId = c.getInt(0), mTime = c.getLong(1), mLocalTime = c.getString(2), mStart = c.getLong(3),
                    mEnd = c.getLong(4), mMode = c.getInt(5), mDuration = c.getInt(6), mStep = c.getInt(7),
                    mCalorie = c.getInt(8), mDistance = c.getInt(9), mAvgBpm = c.getInt(10), mMaxBpm = c.getInt(11)
                )
            }
    }
}
