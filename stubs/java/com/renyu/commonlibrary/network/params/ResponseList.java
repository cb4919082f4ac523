// Stand-in for renyu CommonLibrary's list response wrapper: {result, message, data} with a data array.
package com.renyu.commonlibrary.network.params;

import java.util.List;

public class ResponseList<T> {
    private int result;
    private String message;
    private List<T> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
