// Stand-in for the GoPlus BLE lock SDK's callback: a result code and its message.
package cn.igoplus.locker;

public interface GoPlusBleCallback {
    void onCode(String code, String message);
}
