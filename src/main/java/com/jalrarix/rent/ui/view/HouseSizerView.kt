/*
 * A drop-down filter panel with two linked lists: categories on the left, and on the right the
 * options of whichever category was last clicked, of which the user may check up to three in
 * total. Checked flags are stored on the MainItem and SubItem objects themselves, and the adapters
 * read them on every rebind. Picks build up in a working list until the confirm button copies them
 * into a confirmed list. Tapping the background restores the confirmed state and closes the panel.
 * Call setNewData before open, and call setButtonListener to wire the two buttons.
 */
package com.jalrarix.rent.ui.view

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrarix.rent.R
import com.jalrarix.rent.bean.housesizer.MainItem
import com.jalrarix.rent.bean.housesizer.SelectedItem
import com.jalrarix.rent.bean.housesizer.SubItem

class HouseSizerView : LinearLayout {

    private lateinit var mContent: Context
    private lateinit var mTvTypeDes: TextView
    private lateinit var mRvMain: RecyclerView
    private lateinit var mRvSub: RecyclerView
    /**
     * The three chip labels and their delete icons are filled by index, so slot i in both lists
     * belongs to the same chip.
     */
    private val mSelectedTv: ArrayList<TextView> by lazy { arrayListOf<TextView>() }
    private val mSelectedIv: ArrayList<ImageView> by lazy { arrayListOf<ImageView>() }
    private val mMainAdapter by lazy { MainListAdapter(arrayListOf<MainItem>()) }
    private val mSubAdapter by lazy { SubListAdapter(arrayListOf<SubItem>()) }
    private val mDataList by lazy { arrayListOf<MainItem>() }
    /**
     * Holds the same SubItem objects as the displayed category's subList, so a flag toggled
     * through mDataList shows up here too.
     */
    private val mSubList by lazy { arrayListOf<SubItem>() }
    /**
     * The working selections, in the order they were picked; at most three are kept.
     */
    private val mSelectedTempList by lazy { arrayListOf<SelectedItem>() }
    /**
     * The last set of picks passed to confirm; recoveryData rolls the working state back to it.
     */
    private val mSelectedConfirmList by lazy { arrayListOf<SelectedItem>() }
    private var occurAnimation: Animation? = null
    private var dismissAnimation: Animation? = null
    /**
     * Category label from setNewData, placed in front of the limit toast text.
     */
    private var mtype = ""

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        mContent = context
        val view = inflate(context, R.layout.layout_house_sizer, this)
        mTvTypeDes = view.findViewById(R.id.tv_type_des) as TextView
        mRvMain = view.findViewById(R.id.rv_main_list) as RecyclerView
        mRvSub = view.findViewById(R.id.rv_sub_list) as RecyclerView

        mSelectedTv.add(findViewById(R.id.tv_name_1) as TextView)
        mSelectedTv.add(findViewById(R.id.tv_name_2) as TextView)
        mSelectedTv.add(findViewById(R.id.tv_name_3) as TextView)

        mSelectedIv.add(findViewById(R.id.iv_delete_1) as ImageView)
        mSelectedIv.add(findViewById(R.id.iv_delete_2) as ImageView)
        mSelectedIv.add(findViewById(R.id.iv_delete_3) as ImageView)

        mRvMain.layoutManager = LinearLayoutManager(context)
        mMainAdapter.setNewData(mDataList)
        // Clicking the category already shown does nothing, so its list keeps its scroll position.
        mMainAdapter.setOnItemClickListener { adapter, view, position ->
            if (position != mSubAdapter.mParentPosition) {
                mSubList.clear()
                mSubList.addAll(mDataList[position].subList)
                mSubAdapter.mParentPosition = position
                mSubAdapter.notifyDataSetChanged()
                mRvSub.scrollToPosition(0)
                val lastClickPosition = mMainAdapter.mLastClickPosition
                mMainAdapter.mLastClickPosition = position
                mMainAdapter.notifyItemChanged(position)
                // Both the new row and the previous row are rebound so the grey background moves;
                // the previous one is -1 before the first click.
                mMainAdapter.notifyItemChanged(lastClickPosition)
            }
        }

        mRvMain.adapter = mMainAdapter
        val animator = mRvMain.itemAnimator as DefaultItemAnimator
        // Without change animations, notifyItemChanged rebinds rows in place instead of
        // cross-fading them.
        animator.supportsChangeAnimations = false

        mRvSub.layoutManager = LinearLayoutManager(context)
        mSubAdapter.setNewData(mSubList)
        mSubAdapter.setOnItemClickListener { adapter, view, position ->
            if (!mSubList[position].isChecked) {
                if (position == 0) {
                    // The first entry excludes all others, so clear every checked entry
                    for ((index, subItem) in mSubList.withIndex()) {
                        if (subItem.isChecked)
                            updateSubList(index, mSubAdapter.mParentPosition)
                    }
                    // Checked again after the clearing loop, because picks in other categories
                    // still count toward the limit of three.
                    if (mSelectedTempList.size >= 3) {
                        Toast.makeText(mContent, "$mtype" + "选择最多不超过3个", Toast.LENGTH_SHORT).show()
                        return@setOnItemClickListener
                    }
                } else {

                    if (mSelectedTempList.size >= 3) {
                        Toast.makeText(mContent, "$mtype" + "选择最多不超过3个", Toast.LENGTH_SHORT).show()
                        return@setOnItemClickListener
                    }

                    // Picking a specific entry unchecks the catch-all first entry of the same
                    // category.
                    if (mSubList[0].isChecked) {
                        updateSubList(0, mSubAdapter.mParentPosition)
                    }
                }
            }
            // The limit is counted across all categories: with three picks anywhere, a fourth
            // unchecked entry only shows the toast.
            updateSubList(position, mSubAdapter.mParentPosition)
        }
        mRvSub.adapter = mSubAdapter
        val animator2 = mRvSub.itemAnimator as DefaultItemAnimator
        animator2.supportsChangeAnimations = false

        updateSelectedData()
        initAnimation()

        (findViewById(R.id.ll_parent) as LinearLayout).setOnClickListener {
            recoveryData()
            close()
        }
    }

    private fun initAnimation() {
        occurAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_in)
        val animationListener = object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // The panel is hidden only once the slide-out has finished, so the animation stays
                // visible while it plays.
                visibility = View.GONE
            }

        }
        dismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_out)
        dismissAnimation?.setAnimationListener(animationListener)
    }

    private fun updateSelectedData() {
        // Fills the three fixed slots. With two picks, slots 0 and 1 are shown and slot 2's parent
        // row is hidden.
        for (index in 0..2) {
            val textView = mSelectedTv[index]
            val parentView: ViewGroup = textView.parent as ViewGroup
            if (index <= mSelectedTempList.size - 1) {
                parentView.visibility = View.VISIBLE
                mSelectedTv[index].text = mSelectedTempList[index].description
                // The index is read again when the icon is clicked, so it removes whatever pick is
                // in that slot at that moment; updateSubList toggles an already checked item off.
                mSelectedIv[index].setOnClickListener {
                    updateSubList(mSelectedTempList[index].subPosition, mSelectedTempList[index].parentPosition)
                }
            } else {
                parentView.visibility = View.GONE
            }
        }
    }

    /**
     * The view is made visible before the slide-in starts, because an animation on a GONE view is
     * not drawn.
     */
    fun open() {
        visibility = View.VISIBLE
        startAnimation(occurAnimation)
    }

    fun close() {
        startAnimation(dismissAnimation)
    }

    /**
     * Replaces all categories and shows the first category's options. It does not reset the flags
     * on the incoming items.
     */
    fun setNewData(typeDes: String, dataList: List<MainItem>) {
        mTvTypeDes.text = typeDes
        mtype = typeDes
        mDataList.clear()
        mDataList.addAll(dataList)
        mMainAdapter.notifyDataSetChanged()

        mSubList.clear()
        if (mDataList.size > 0) mSubList.addAll(dataList[0].subList)
        mSubAdapter.mParentPosition = 0
        mSubAdapter.notifyDataSetChanged()

        // Both the working and the confirmed picks are cleared, since their positions refer to
        // the previous data.
        mSelectedTempList.clear()
        mSelectedConfirmList.clear()
        updateSelectedData()
    }

    /**
     * Unchecks every working pick, then checks the confirmed ones again and copies them back into
     * the working list. After that the two lists match, and the view returns to the first category
     * with no row highlighted.
     */
    private fun recoveryData() {
        for (item in mSelectedTempList) {
            mDataList[item.parentPosition].isChecked = false
            mDataList[item.parentPosition].subList[item.subPosition].isChecked = false
        }
        mSelectedTempList.clear()

        for (item in mSelectedConfirmList) {
            // The category is marked checked directly, since each confirmed pick is a checked
            // option inside it.
            mDataList[item.parentPosition].isChecked = true
            mDataList[item.parentPosition].subList[item.subPosition].isChecked = true
            mSelectedTempList.add(item)
        }

        mMainAdapter.mLastClickPosition = -1
        mMainAdapter.notifyDataSetChanged()
        mSubList.clear()
        if (mDataList.size > 0) mSubList.addAll(mDataList[0].subList)
        mSubAdapter.mParentPosition = 0
        mSubAdapter.notifyDataSetChanged()

        updateSelectedData()
    }

    /**
     * Clears only the working picks; the confirmed list is left as it is until the next confirm.
     */
    fun reset() {
        for (item in mSelectedTempList) {
            mDataList[item.parentPosition].isChecked = false
            mDataList[item.parentPosition].subList[item.subPosition].isChecked = false
        }
        mMainAdapter.notifyDataSetChanged()
        mSubAdapter.notifyDataSetChanged()

        mSelectedTempList.clear()
        updateSelectedData()
    }

    /**
     * Inside the first listener, reset() resolves to the parameter rather than the member
     * function, because a local name takes priority over a member. The caller's callback therefore
     * decides whether the view's own reset runs.
     */
    fun setButtonListener(reset: () -> Unit, confirm: (data: List<SelectedItem>) -> Unit) {
        (findViewById(R.id.tv_reset) as TextView).setOnClickListener {
            reset()
        }

        (findViewById(R.id.tv_confirm) as TextView).setOnClickListener {
            mSelectedConfirmList.clear()
            for (item in mSelectedTempList) {
                mSelectedConfirmList.add(item)
            }
            // The callback receives this view's own confirmed list, which later confirms and
            // setNewData clear and refill.
            confirm(mSelectedConfirmList)
        }
    }

    /**
     * Toggles one option and keeps the working list, the chips, the option's flag and its
     * category's flag in step. The list and chips are updated first, while isChecked still holds
     * the old state.
     */
    private fun updateSubList(position: Int, parentPosition: Int) {

        val subItem = mDataList[parentPosition].subList[position]
        if (subItem.isChecked) {
            var selectedTemp = 0
            var hasFoundSelectedTemp = false

            // Finds the matching pick by its (parentPosition, subPosition) pair; selectedTemp ends
            // as its index in the list.
            for (selected in mSelectedTempList) {
                if (selected.parentPosition == parentPosition && selected.subPosition == position) {
                    hasFoundSelectedTemp = true
                    break
                }
                selectedTemp++
            }

            if (hasFoundSelectedTemp) {
                mSelectedTempList.removeAt(selectedTemp)
            }
        } else {
            // The chip description joins the category and option names with a dash, for example a
            // category "A" and an option "B" give "A-B".
            val description = mDataList[parentPosition].name + "-" + mDataList[parentPosition].subList[position].name
            var childText = mDataList[parentPosition].subList[position].name
            // For this special option name, the short chip text uses the category name instead.
            if ("不限" == childText)
                childText = mDataList[parentPosition].name
            val selectedItem = SelectedItem(description, childText,
                    mDataList[parentPosition].id,
                    parentPosition, mDataList[parentPosition].subList[position].id, position)
            mSelectedTempList.add(selectedItem)
        }
        updateSelectedData()

        subItem.isChecked = !subItem.isChecked

        var hasFoundSelectSub = false
        // A category counts as checked while any of its options is checked, and the left list
        // colours it by this flag.
        for (item in mDataList[parentPosition].subList) {
            if (item.isChecked) {
                hasFoundSelectSub = true
                break
            }
        }

        mSubAdapter.notifyItemChanged(position)
        mDataList[parentPosition].isChecked = hasFoundSelectSub
        mMainAdapter.notifyItemChanged(parentPosition)
    }

    /**
     * Draws the category rows: the text is coloured when a category holds a pick, and the last
     * clicked row gets a grey background.
     */
    private inner class MainListAdapter(data: List<MainItem>?) : BaseQuickAdapter<MainItem, BaseViewHolder>(R.layout.item_content, data) {
        /**
         * Layout position of the highlighted row, or -1 when no row is highlighted.
         */
        var mLastClickPosition = -1
        override fun convert(helper: BaseViewHolder, item: MainItem) {
            var secondaryTxtColor = Color.parseColor("#333333")
            if (item.isChecked) {
                secondaryTxtColor = Color.parseColor("#F8B62C")
            }

            var backGroundColor = Color.parseColor("#FFFFFF")
            // Compared with the holder's current layout position, so only the row at
            // mLastClickPosition is drawn grey.
            if (mLastClickPosition == helper.getLayoutPosition()) {
                backGroundColor = Color.parseColor("#F3F3F3")
            }

            helper.setText(R.id.tv_content, item.name)
                    .setTextColor(R.id.tv_content, secondaryTxtColor)
                    .setBackgroundColor(R.id.tv_content, backGroundColor)
        }

    }

    /**
     * Draws the option rows; only the text colour marks a checked option.
     */
    private inner class SubListAdapter(data: List<SubItem>?) : BaseQuickAdapter<SubItem, BaseViewHolder>(R.layout.item_content, data) {

        /**
         * Index in mDataList of the category whose options mSubList currently holds; both click
         * handlers pass it to updateSubList.
         */
        var mParentPosition = 0
        override fun convert(helper: BaseViewHolder, item: SubItem) {
            var secondaryTxtColor = Color.parseColor("#333333")
            if (item.isChecked) {
                secondaryTxtColor = Color.parseColor("#F8B62C")
            }

            helper.setText(R.id.tv_content, item.name)
                    .setTextColor(R.id.tv_content, secondaryTxtColor)
        }

    }
}
