/*
 * A modal phone-verification dialog. The get-code button checks that the number is 11 characters
 * long and asks the server to send an SMS code. On success, a Timer counts down on the button
 * label on the UI thread. Confirm checks the number and code, then calls checkCode. On success it
 * passes the number to the result listener and dismisses. Dismissing always cancels any running
 * timer.
 */
package com.jalrarix.rent.ui.view

import android.app.Dialog
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.jalrarix.rent.R
import com.jalrarix.rent.impl.RetrofitImpl
import com.jalrarix.rent.params.AppConfig
import com.jalrarix.rent.utils.LocationUtils
import com.jalrarix.rent.utils.Observer.BaseRentObserver
import com.renyu.commonlibrary.network.Retrofit2Utils
import com.renyu.commonlibrary.network.params.EmptyResponse
import java.util.Timer
import java.util.TimerTask

class VerifyPhoneDialog(context: Context) : Dialog(context) {

    /**
     * Kotlin runs init blocks and property initializers in the order they are written. The `=
     * null` initializers of mTimer and result therefore run after build(), and build() must not
     * assign those two fields.
     */
    init {
        build(context)
    }

    private lateinit var activity: FragmentActivity
    private lateinit var iv_close: ImageView
    private lateinit var tv_get_code: TextView
    private lateinit var tv_cancel: TextView
    private lateinit var tv_confirm: TextView
    private lateinit var et_phone: EditText
    private lateinit var et_code: EditText

    private var mTimer: Timer? = null
    private lateinit var mTimerTask: TimerTask

    private var result: ((String) -> Unit)? = null

    private fun build(context: Context) {
        // The cast throws if the context is not a FragmentActivity. The activity is needed for the
        // observers and for runOnUiThread.
        activity = context as FragmentActivity
        val rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_verify_phone, null)
        iv_close = rootView.findViewById(R.id.iv_close)
        tv_get_code = rootView.findViewById(R.id.tv_get_code)
        tv_cancel = rootView.findViewById(R.id.tv_cancel)
        tv_confirm = rootView.findViewById(R.id.tv_confirm)
        et_phone = rootView.findViewById(R.id.et_phone)
        et_code = rootView.findViewById(R.id.et_code)

        iv_close.setOnClickListener { dismiss() }
        tv_get_code.setOnClickListener { getCode() }
        tv_cancel.setOnClickListener { dismiss() }
        tv_confirm.setOnClickListener { confirm() }

        setContentView(rootView)
        window?.setGravity(Gravity.CENTER)
        // The back key cannot close the dialog. Only the close or cancel buttons, or a successful
        // confirm, dismiss it.
        setCancelable(false)
    }

    private fun getCode() {
        // Only the length is checked here, and confirm() repeats the same check.
        if (et_phone.text.toString().length != 11) {
            ToastUtils.showShort("请输入正确的11位手机号码")
            return
        }
        val params = HashMap<String, String>()
        params["city"] = LocationUtils.readCity().city
        params["mobile"] = et_phone.text.toString()
        // confirm() sends the same type value.
        params["type"] = "16"
        val retrofit = Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl::class.java)
        val observable = retrofit.getCode("v1.0", AppConfig.getInstance().accessToken, AppConfig.getInstance().userTokenToken, params).compose(Retrofit2Utils.asyncEmptyBackground())
        observable.subscribe(object : BaseRentObserver<EmptyResponse>(activity, "获取中") {
            override fun onNext(value: EmptyResponse) {
                ToastUtils.showShort("短信发送成功")
                // Disabled before the countdown starts, so extra taps cannot send repeated code
                // requests.
                tv_get_code.isEnabled = false
                // A previous timer is cancelled so only one countdown updates the label.
                mTimer?.cancel()
                mTimer = Timer()
                // Counts down once per second, then re-enables the button
                mTimerTask = object : TimerTask() {
                    // The label shows 60 at the first tick and then counts down by one each
                    // second. With 0 ms delay and a 1000 ms period, it reaches 1 at about 59 s and
                    // resets at about 60 s. This counter is changed only inside the posted
                    // Runnable, on the UI thread.
                    var second: Int = 60

                    override fun run() {
                        activity.runOnUiThread(object : Runnable {
                            override fun run() {
                                if (second == 0) {
                                    tv_get_code.text = "获取验证码"
                                    tv_get_code.isEnabled = true
                                    // This call resolves to TimerTask.cancel(), which stops
                                    // further ticks. The Timer itself is cancelled only by a new
                                    // request or by dismiss().
                                    cancel()
                                } else {
                                    tv_get_code.text = second.toString()
                                    second--
                                }
                            }
                        })
                    }
                }
                mTimer?.schedule(mTimerTask, 0, 1000)
            }
        })
    }

    private fun confirm() {
        if (et_phone.text.toString().length != 11) {
            ToastUtils.showShort("请输入正确的11位手机号码")
            return
        }
        // The code is only checked for being non-empty; the server decides whether it is valid.
        if (TextUtils.isEmpty(et_code.text.toString())) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        val params = HashMap<String, String>()
        params["city"] = LocationUtils.readCity().city
        params["mobile"] = et_phone.text.toString()
        params["code"] = et_code.text.toString()
        params["type"] = "16"
        val retrofit = Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl::class.java)
        val observable = retrofit.checkCode("v1.0", AppConfig.getInstance().accessToken, AppConfig.getInstance().userTokenToken, params).compose(Retrofit2Utils.asyncEmptyBackground())
        observable.subscribe(object : BaseRentObserver<EmptyResponse>(activity, "验证中...") {
            override fun onNext(value: EmptyResponse) {
                // The number is read again when the response arrives, so the current field text is
                // passed on. If no listener is set, nothing is reported.
                result?.invoke(et_phone.text.toString())
                dismiss()
            }
        })
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    fun setResultListener(resultListener: (String) -> Unit) {
        this.result = resultListener
    }

    override fun dismiss() {
        // Stops the countdown so no ticks post label updates after the dialog closes. mTimer is
        // null if no code was ever requested.
        mTimer?.cancel()
        super.dismiss()
    }
}
