package com.jalrarix.gjlibrary.bean;

import com.renyu.commonlibrary.network.params.Response;

/**
 * 门锁接口的返回
 */
public class RentResponse<T> extends Response<T> {
}
