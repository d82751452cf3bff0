/*
 * Shows, newest first, the media store images whose relative path contains DCIM/<app name>, as a
 * grid of cropped tiles. loadPhotos fills mPhotos only from init, and the grid's adapter reads it
 * by position. An empty list shows the layout's empty view.
 */
package com.telnevio.smartv3.ui.device

import android.content.ContentUris
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/**
 * The photos the remote camera saved (DCIM/<app name> in the media store), newest first.
 */
class AlbumActivity : BaseActivity() {
    private val gridView by lazy { findViewById<GridView>(R.id.grid_view) }

    /** The saved photos' content uris, newest first. */
    val mPhotos = ArrayList<Uri>()

    override fun layoutId() = R.layout.activity_album

    override fun init(savedInstanceState: Bundle?) {
        loadPhotos()
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.album_title)
        gridView.emptyView = findViewById(R.id.empty)
        gridView.adapter = object : BaseAdapter() {
            override fun getCount() = mPhotos.size
            override fun getItem(position: Int) = mPhotos[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // A recycled tile is reused only if it is an ImageView. Otherwise a new one is
                // made, full width and 300 pixels high, cropped to fill.
                val view = convertView as? ImageView ?: ImageView(this@AlbumActivity).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300)
                }
                view.setImageURI(mPhotos[position])
                return view
            }
        }
    }

    private fun loadPhotos() {
        // Clearing first means a repeated load does not list a photo twice.
        mPhotos.clear()
        val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // The pattern wraps the path in %, so any RELATIVE_PATH containing DCIM/<app name>
        // matches, subfolders included. A null cursor leaves the list empty.
        contentResolver.query(
            external, arrayOf(MediaStore.MediaColumns._ID),
            MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?",
            arrayOf("%" + android.os.Environment.DIRECTORY_DCIM + "/" + AppUtils.getAppName() + "%"),
            MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column 0 is the only one asked for, _ID. It is appended to the collection uri,
                // so id 42 gives that uri ending in /42.
                mPhotos.add(ContentUris.withAppendedId(external, cursor.getLong(0)))
            }
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
