/*
 * Generic wrapper for one server answer, with a result flag, a code, a message and a typed
 * payload, each set and read through plain getters and setters.
 */
package com.jalrarix.rent.bean;

/**
 * The app's own answer wrapper: result 1 is success.
 */
public class RentResponse<T> {
    private int result;
    private int code;
    private String message;
    /**
     * The payload type is chosen per call; getRentAllConfig in RetrofitImpl fills it with
     * RentAllConfigBean.
     */
    private T data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
