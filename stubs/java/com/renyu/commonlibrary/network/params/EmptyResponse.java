// Stand-in for renyu CommonLibrary's EmptyResponse: what a call without data answers, its message.
package com.renyu.commonlibrary.network.params;

public class EmptyResponse {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
