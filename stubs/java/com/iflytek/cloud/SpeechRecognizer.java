// Stand-in for iFlytek's SpeechRecognizer. There is no microphone or speech service here: a session
// begins and ends with the service's "no speech" error (10118), unless a run has given the JSON the
// service would answer with setResultForNextSession().
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SpeechRecognizer {
    private static String nextResult;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        recognizer.handler.post(() -> listener.onInit(0));
        return recognizer;
    }

    public static void setResultForNextSession(String json) {
        nextResult = json;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startListening(RecognizerListener listener) {
        String result = nextResult;
        nextResult = null;
        handler.post(() -> {
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            if (result != null) {
                listener.onResult(new RecognizerResult(result), true);
            } else {
                listener.onError(new SpeechError(10118, "您好像没有说话哦"));
            }
        });
        return 0;
    }

    public boolean destroy() {
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
