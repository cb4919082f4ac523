// Stand-in for iFlytek's InitListener: the recognizer's set-up result, 0 for success.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
