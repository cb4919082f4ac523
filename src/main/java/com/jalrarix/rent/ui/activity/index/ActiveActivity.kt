package com.jalrarix.rent.ui.activity.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.widget.TextView
import com.jalrarix.rent.R
import com.jalrarix.rent.bean.GiftModel
import com.jalrarix.rent.params.AppConfig
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity
import org.greenrobot.eventbus.EventBus

/**
 * 礼包活动页。未登录时引导登录领取；已登录时"查看"会发出 GiftModel 事件，首页据此打开优惠券列表
 */
class ActiveActivity : AppCompatActivity() {

    companion object {
        fun open(context: Context, gift: GiftModel) {
            context.startActivity(Intent(context, ActiveActivity::class.java).putExtra("gift", gift))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active)
        val gift = intent.getSerializableExtra("gift") as GiftModel
        val login = TextUtils.isEmpty(AppConfig.getInstance().userTokenToken)
        findViewById<TextView>(R.id.tv_active_msg).text = gift.msg
        findViewById<TextView>(R.id.tv_active_cards).text = gift.cards?.joinToString("\n") ?: ""
        val take = findViewById<TextView>(R.id.tv_active_take)
        take.setText(if (login) R.string.active_login_take else R.string.active_show)
        take.setOnClickListener {
            if (login) {
                startActivity(Intent(this, SignInSignUpActivity::class.java))
            } else {
                EventBus.getDefault().post(gift)
            }
            finish()
        }
        findViewById<TextView>(R.id.tv_active_close).setOnClickListener { finish() }
    }
}
