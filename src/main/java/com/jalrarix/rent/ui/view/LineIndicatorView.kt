/*
 * Draws a horizontal slider of six evenly spaced distance nodes, each with a label above it, and
 * lets the user pick one by touch. init sets up the paints, and onSizeChanged builds one hit
 * rectangle per node. draw paints the segments, the circles and the labels, using the primary
 * colour for nodes up to selectNum. onTouchEvent moves selectNum and notifies
 * onSelectChangeListener, while setSelectNum changes the choice from code without notifying.
 */
package com.jalrarix.rent.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.jalrarix.rent.R
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation

class LineIndicatorView : View {
    //圆点半径
    private var radius = SizeUtils.dp2px(7f)
    //左右边距
    private var margin = 100
    //要显示的文字数数组
    private val textArray = arrayOf("500m", "1km", "1.5km", "2km", "2.5km", "5km")
    //节点个数和文字个数
    private var num = 0
    //选中位置
    private var selectNum = 0
    //文字框
    private var textWidth = 80


    /**
     * Marker image drawn centred over the selected node; it is decoded on first draw.
     */
    val bmp: Bitmap by lazy {
        NBSBitmapFactoryInstrumentation.decodeResource(resources, R.mipmap.ic_housemap_indicator)
    }
    private val paint_normal: Paint by lazy {
        Paint()
    }
    private val paint_normal2: Paint by lazy {
        Paint()
    }
    private val paint_select: Paint by lazy {
        Paint()
    }
    private val paint_normal_text: Paint by lazy {
        Paint()
    }
    private val paint_select_text: Paint by lazy {
        Paint()
    }
    /**
     * One hit rectangle per node, in node order, so that a list index equals the node index.
     */
    private val touchArray: ArrayList<Rect> by lazy {
        ArrayList<Rect>()
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    /**
     * Both constructors call this, so num and the paints are ready before the first layout or
     * draw.
     */
    private fun init(context: Context) {
        num = textArray.size

        paint_normal.isAntiAlias = true
        paint_normal.style = Paint.Style.FILL
        paint_normal.strokeWidth = 8f
        paint_normal.color = Color.parseColor("#cccccc");


        paint_normal2.isAntiAlias = true
        paint_normal2.style = Paint.Style.FILL
        paint_normal2.strokeWidth = 8f
        paint_normal2.color = Color.WHITE

        paint_select.isAntiAlias = true
        paint_select.style = Paint.Style.FILL
        paint_select.strokeWidth = 8f
        paint_select.color = ContextCompat.getColor(context, R.color.colorPrimary)

        paint_normal_text.isAntiAlias = true
        paint_normal_text.color = Color.parseColor("#999999")
        paint_normal_text.textSize = SizeUtils.sp2px(13f).toFloat()

        paint_select_text.isAntiAlias = true
        paint_select_text.color = ContextCompat.getColor(context, R.color.colorPrimary)
        paint_select_text.textSize = SizeUtils.sp2px(13f).toFloat()

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val mWidth = measuredWidth - (margin * 2)
        // Rebuild the touch areas so that indices keep matching the nodes
        touchArray.clear()
        for (i in 0..(num - 1)) {
            // Integer step. For example, with a width of 1000 the usable width is 800 and the step
            // is 160, giving nodes at x = 100, 260, …, 900. Each rect is 4 radii wide and spans
            // the full height.
            val x = margin + ((mWidth / (num - 1)) * i)
            touchArray.add(Rect(x - radius * 2, 0, x + radius * 2, measuredHeight))
        }
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)

        val mWidth = measuredWidth - (margin * 2)
        for (i in 0..(num - 1)) {
            val x = margin + ((mWidth / (num - 1)) * i)
            // The x of the next node, where this node's segment ends.
            val mMargin = margin + ((mWidth / (num - 1)) * (i + 1))

            val y = measuredHeight / 2

            if (i <= selectNum) {
                if (i != num - 1) {
                    // The segment is coloured only if the next node is also selected; with
                    // selectNum 2, segments 0–1 and 1–2 are coloured and 2–3 is grey.
                    if (i + 1 <= selectNum) {
                        //已选中
                        canvas?.drawLine(x.toFloat(), y.toFloat(), mMargin.toFloat(), y.toFloat(), paint_select)
                    } else {
                        canvas?.drawLine(x.toFloat(), y.toFloat(), mMargin.toFloat(), y.toFloat(), paint_normal)
                    }
                }
                canvas?.drawCircle(x.toFloat(), y.toFloat(), radius.toFloat(), paint_select)

            } else {
                if (i != num - 1) {
                    canvas?.drawLine(x.toFloat(), y.toFloat(), mMargin.toFloat(), y.toFloat(), paint_normal)
                }
                canvas?.drawCircle(x.toFloat(), y.toFloat(), radius.toFloat(), paint_normal)
                // A white circle 1dp smaller inside the grey one leaves a hollow grey ring.
                canvas?.drawCircle(x.toFloat(), y.toFloat(), radius.toFloat() - SizeUtils.dp2px(1f), paint_normal2)
            }
            if (i == selectNum) {
                // The label box sits 20 to 35 dp above the centre line.
                val rect = Rect(x - textWidth, y - SizeUtils.dp2px(35f), x + textWidth, y - SizeUtils.dp2px(20f))
                // Uses font metrics to centre the text vertically in the box; the x offset centres
                // it by measured width.
                var baseline = rect.top + (rect.bottom - rect.top - paint_select_text.getFontMetricsInt().bottom + paint_select_text.getFontMetricsInt().top) / 2 - paint_select_text.getFontMetricsInt().top
                canvas?.drawText(textArray[i], rect.left + (rect.width() - paint_select_text.measureText(textArray[i])) / 2, baseline.toFloat(), paint_select_text)

                // Drawn after the dot, so the marker covers it.
                canvas?.drawBitmap(bmp, x.toFloat() - bmp.width / 2, y.toFloat() - bmp.height / 2, Paint())

            } else {
                val rect = Rect(x - textWidth, y - SizeUtils.dp2px(35f), x + textWidth, y - SizeUtils.dp2px(20f))
                var baseline = rect.top + (rect.bottom - rect.top - paint_normal_text.getFontMetricsInt().bottom + paint_normal_text.getFontMetricsInt().top) / 2 - paint_normal_text.getFontMetricsInt().top
                canvas?.drawText(textArray[i], rect.left + (rect.width() - paint_normal_text.measureText(textArray[i])) / 2, baseline.toFloat(), paint_normal_text)
            }

        }
    }

    /**
     * On MOVE, selects any node whose rect holds the finger and notifies only on a change. On UP,
     * it also notifies with the current selectNum, even if nothing changed. It returns true for
     * every event, including DOWN, so the view keeps receiving MOVE and UP.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                touchArray.forEachIndexed { index, rect ->
                    if (rect.contains(event!!.x.toInt(), event!!.y.toInt())) {
                        if (selectNum != index){
                            onSelectChangeListener?.getChangeValue(index)
                        }
                        selectNum = index
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                touchArray.forEachIndexed { index, rect ->
                    if (rect.contains(event!!.x.toInt(), event!!.y.toInt())) {
                        selectNum = index
                        invalidate()

                    }
                }
                onSelectChangeListener?.getChangeValue(selectNum)
            }
        }
        return true
    }

    /**
     * Does not call onSelectChangeListener.
     */
    fun setSelectNum(selectNum: Int) {
        this.selectNum = selectNum
        invalidate()
    }
    var onSelectChangeListener: OnSelectChangeListener? = null

    interface OnSelectChangeListener {
        /**
         * Receives an index into textArray.
         */
        fun getChangeValue(position: Int)
    }
}
