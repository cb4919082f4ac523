package com.jalrarix.gjlibrary.bean;

import com.renyu.commonlibrary.network.params.ResponseList;

/**
 * 门锁接口的列表返回
 */
public class RentResponseList<T> extends ResponseList<T> {
}
