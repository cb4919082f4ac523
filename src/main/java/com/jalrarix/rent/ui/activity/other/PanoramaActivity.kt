/*
 * Lets the user switch between panorama images, one per room, passed in as a serializable list. A
 * horizontal RecyclerView lists the room names. Tapping one makes it the only checked entry, shows
 * a spinner, cancels any stored OkHttp call and starts PanoramaDownloadAction on an IO thread.
 * load() receives the bitmap and shows it only if its room is still checked, so a slow earlier
 * download cannot replace the current room's image.
 */
package com.jalrarix.rent.ui.activity.other

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalrarix.rent.R
import com.jalrarix.rent.bean.HouseDetailModel
import com.jalrarix.rent.framework.utils.ioThread
import com.jalrarix.rent.utils.FileDownloadUtils
import okhttp3.Call

/**
 * 全景看房：按房间切换全景图
 */
class PanoramaActivity : AppCompatActivity() {

    companion object {
        fun open(context: Context, data: ArrayList<HouseDetailModel.PanoramaEntity>) {
            context.startActivity(Intent(context, PanoramaActivity::class.java).putExtra("panorama", data))
        }
    }

    /**
     * Whatever request is stored here is cancelled on each new selection and in onDestroy.
     */
    var mCall: Call? = null
    private lateinit var mData: ArrayList<HouseDetailModel.PanoramaEntity>
    private lateinit var mList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panorama)
        @Suppress("UNCHECKED_CAST")
        mData = intent.getSerializableExtra("panorama") as ArrayList<HouseDetailModel.PanoramaEntity>
        findViewById<View>(R.id.ib_nav_left).setOnClickListener { finish() }
        mList = findViewById(R.id.rv_panorama)
        mList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mList.adapter = ItemAdapter()
        // Opens the first room on entry; an empty list leaves the image area and the spinner
        // untouched.
        if (mData.isNotEmpty()) onItemClick(mData[0])
    }

    override fun onDestroy() {
        mCall?.cancel()
        super.onDestroy()
    }

    fun onItemClick(data: HouseDetailModel.PanoramaEntity) {
        // Equality picks the single checked entry; the adapter refresh then redraws every item's
        // selected state from it.
        mData.forEach { it.checked = it == data }
        mList.adapter?.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_nav_title).text = data.roomtype
        findViewById<View>(R.id.pb_panorama).visibility = View.VISIBLE
        mCall?.cancel()
        ioThread(PanoramaDownloadAction(this, data))
    }

    fun downloadListener(data: HouseDetailModel.PanoramaEntity): FileDownloadUtils.FileDownloadListener {
        return PanoramaDownloadListener(this, data)
    }

    fun load(bitmap: Bitmap, data: HouseDetailModel.PanoramaEntity) {
        hideLoading()
        // Example: tap room A, then room B; if A's bitmap arrives afterwards, A.checked is false
        // and the image stays on B.
        if (data.checked) {
            findViewById<ImageView>(R.id.iv_panorama).setImageBitmap(bitmap)
        }
    }

    fun hideLoading() {
        findViewById<View>(R.id.pb_panorama).visibility = View.GONE
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val activity: PanoramaActivity = this@PanoramaActivity
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_panorama, parent, false))
        }

        override fun getItemCount() = mData.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // The item_panorama root is cast to TextView, so that layout's root must be a
            // TextView.
            val text = holder.itemView as TextView
            text.text = mData[position].roomtype
            text.isSelected = mData[position].checked
            // A new listener on each bind ties a recycled row to the entry it now shows.
            text.setOnClickListener(PanoramaItemClickListener(holder, mData[position]))
        }
    }
}
