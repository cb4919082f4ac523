// Stand-in for renyu CommonLibrary's NetworkException: a server answer whose result is not 1.
package com.renyu.commonlibrary.network.params;

public class NetworkException extends Exception {
    private final int result;

    public NetworkException(int result, String message) {
        super(message);
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
