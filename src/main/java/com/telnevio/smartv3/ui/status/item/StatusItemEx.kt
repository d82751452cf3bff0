package com.telnevio.smartv3.ui.status.item

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.entity.MatchRecord

/**
 * Shows [fragment] over the main screen, on the back stack, so going back returns to what was there.
 */
fun loadFragmentToMain(activity: AppCompatActivity, fragment: Fragment) {
    activity.supportFragmentManager.beginTransaction()
        .add(android.R.id.content, fragment)
        .addToBackStack(null)
        .commit()
}

/** The picture at the top of a match's detail: the same one for every kind of match. */
@Suppress("UNUSED_PARAMETER")
fun getTopMatchTypeImage(context: Context, matchRecord: MatchRecord): Int = R.drawable.ic_match_type
