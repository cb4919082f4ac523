/*
 * Shows a gift activity's message and a single action button whose text and behaviour depend on
 * whether a user token is stored. With no token the button opens sign-in and closes this page.
 * With a token it sends takeGift with the gift's activityid, shows the response message, posts the
 * same GiftModel on the default EventBus and closes. The close button just finishes.
 */
package com.jalrarix.rent.ui.activity.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.jalrarix.rent.R
import com.jalrarix.rent.bean.GiftModel
import com.jalrarix.rent.impl.HomeApiImpl
import com.jalrarix.rent.params.AppConfig
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity
import com.jalrarix.rent.utils.Observer.BaseRentObserver
import com.renyu.commonlibrary.network.Retrofit2Utils
import com.renyu.commonlibrary.network.params.EmptyResponse
import org.greenrobot.eventbus.EventBus

/**
 * 礼包活动页。未登录时引导登录领取；已登录时领取礼包，成功后发出 GiftModel 事件，首页据此打开优惠券列表
 */
class ActiveActivity : AppCompatActivity() {

    companion object {
        /**
         * The gift travels as the serializable extra "gift"; onCreate casts it back with a
         * non-null cast, so this page must always be started with that extra present.
         */
        fun open(context: Context, gift: GiftModel) {
            context.startActivity(Intent(context, ActiveActivity::class.java).putExtra("gift", gift))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active)
        val gift = intent.getSerializableExtra("gift") as GiftModel
        // The flag is true when the stored token is empty, that is, when nobody is signed in; the
        // button text and the click branch both read this one value, taken once in onCreate.
        val login = TextUtils.isEmpty(AppConfig.getInstance().userTokenToken)
        findViewById<TextView>(R.id.tv_active_msg).text = gift.msg
        val take = findViewById<TextView>(R.id.tv_active_take)
        take.setText(if (login) R.string.active_login_take else R.string.active_take)
        take.setOnClickListener {
            if (login) {
                startActivity(Intent(this, SignInSignUpActivity::class.java))
                // Finishing right after starting sign-in keeps this page from staying below the
                // sign-in screen.
                finish()
            } else {
                Retrofit2Utils.getBaseRetrofit().create(HomeApiImpl::class.java)
                        .takeGift(hashMapOf("activityid" to gift.activityid))
                        .compose(Retrofit2Utils.asyncEmptyBackground())
                        .subscribe(object : BaseRentObserver<EmptyResponse>(this) {
                            override fun onNext(value: EmptyResponse) {
                                ToastUtils.showShort(value.message)
                                // The gift is posted only from onNext, so subscribers hear about
                                // it only after takeGift has succeeded.
                                EventBus.getDefault().post(gift)
                                finish()
                            }
                        })
            }
        }
        findViewById<TextView>(R.id.tv_active_close).setOnClickListener { finish() }
    }
}
