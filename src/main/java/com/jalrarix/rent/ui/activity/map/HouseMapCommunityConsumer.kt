/*
 * Wraps a plain callback as an RxJava Consumer, so each TotalData<AreaInfoModel> emitted by a
 * subscription is passed unchanged to doComplete.
 */
package com.jalrarix.rent.ui.activity.map

import com.jalrarix.rent.bean.AreaInfoModel
import com.jalrarix.rent.bean.TotalData
import io.reactivex.functions.Consumer

// 小区列表请求消费者
@Suppress("FunctionName")
fun HouseMapCommunityConsumer(doComplete: (TotalData<AreaInfoModel>) -> Unit):Consumer<TotalData<AreaInfoModel>> {
    return object:Consumer<TotalData<AreaInfoModel>> {
        override fun accept(t: TotalData<AreaInfoModel>) {
            doComplete(t)
        }

    }
}
