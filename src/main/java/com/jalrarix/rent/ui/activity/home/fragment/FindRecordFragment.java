/*
 * Lets the user search for housing by voice. On attach it creates a speech recognizer whose init
 * callback applies dictation parameters, and each resume starts listening with this fragment as
 * the listener. Recognised chunks are stored by their sn key and joined. The last chunk, if long
 * enough, is shown and, after a short delay, sent to a search API; a non-empty result opens the
 * house list and finishes this activity. mRecordState decides which of the record button, hint and
 * animation are visible, and only the failed or no-result states let a tap listen again.
 */
package com.jalrarix.rent.ui.activity.home.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.bean.HouseInfoModel;
import com.jalrarix.rent.bean.TotalData;
import com.jalrarix.rent.impl.HomeApiImpl;
import com.jalrarix.rent.ui.activity.home.HouseListActivity;
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;
import com.jalrarix.rent.ui.base.BaseAppFragment;
import com.jalrarix.rent.utils.Observer.BaseRentObserver;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@NBSInstrumented
public class FindRecordFragment extends BaseAppFragment implements RecognizerListener {
    /**
     * The state is changed only by startListener and recordResult, and updateUiAnim maps each
     * value to a combination of visible views.
     */
    private static final int STATE_RECORDING = 0;//语音识别中
    private static final int STATE_RECORD_FINISH = 1;//语音识别完成
    private static final int STATE_RECORD_FAILED = 2;//语音识别失败
    private static final int STATE_RECORD_RESULT_NULL = 3;//无查询结果
    @BindView(R.id.pub_title_text)
    public TextView pub_title_text;
    @BindView(R.id.tv_record_hint)
    public TextView tv_record_hint;
    @BindView(R.id.tv_record_content)
    public TextView tv_record_content;
    @BindView(R.id.tv_start_record_hint)
    public TextView tv_start_record_hint;
    @BindView(R.id.iv_start_record)
    public ImageView iv_start_record;
    @BindView(R.id.iv_voice_anim)
    public ImageView iv_voice_anim;
    /**
     * Created in onAttach and set back to null in onDestroy; startListener checks for null before
     * using it.
     */
    private SpeechRecognizer mIat;
    /**
     * LinkedHashMap keeps insertion order, so joining the values reproduces the chunks in arrival
     * order; a repeated sn replaces the earlier text in its original position.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();//持有语音转过来的文字列表
    //录音状态
    private int mRecordState = STATE_RECORDING;
    private AnimationDrawable mVoiceAnim;
    private Runnable mSearchTask;
    private Disposable mSoundDisposable;

    @Override
    public int initViews() {
        return R.layout.fragment_find_record;
    }

    @OnClick(R.id.pub_title_back)
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(context, code -> {
            if (code != 0) {
                ToastUtils.showShort("语音初始化失败，错误码：" + code);
            } else {
                // 初始化成功后设置识别参数
                setParam();
            }
        });
    }

    @Override
    public void initParams() {
        pub_title_text.setText(R.string.recode);
        iv_start_record.setOnClickListener(view -> {
            // Taps while recording or after a successful recognition are ignored, so a search
            // already scheduled is not restarted.
            if (mRecordState == STATE_RECORD_FAILED || mRecordState == STATE_RECORD_RESULT_NULL) {
                startListener();
                //点击量统计[发现查询预览页-点击重录]
                AnalyticsClick("Homepage-Repeat");
            }
        });
    }

    private void startListener() {
        // If the recognizer was never created or has been destroyed, nothing happens and the state
        // and UI stay as they were.
        if (null != mIat) {
            // Clearing first keeps text from a previous attempt out of the joined result.
            mIatResults.clear();
            // 不显示听写对话框
            mIat.startListening(this);
            tv_record_hint.setText(R.string.recode_hint);
            mRecordState = STATE_RECORDING;
            updateUiAnim();
        }
    }

    private void recordResult(int state, String content) {
        // The state is stored before updateUiAnim reads it; content is used only for
        // STATE_RECORD_FINISH, so other callers pass null.
        mRecordState = state;
        if (state == STATE_RECORD_FINISH) {
            tv_record_hint.setText(R.string.recode_search);
            tv_record_content.setText(content);
        } else {
            if (state == STATE_RECORD_RESULT_NULL) {//转化的结果为空或者查询结果为空
                tv_record_hint.setText(R.string.recode_result_null_hint);
                tv_record_content.setText("");
            } else {
                tv_record_hint.setText(R.string.recode_failed);
                tv_record_content.setText("");
            }
        }
        updateUiAnim();
    }

    private void updateUiAnim() {
        if (mRecordState == STATE_RECORDING) {
            iv_start_record.setVisibility(View.GONE);
            tv_start_record_hint.setVisibility(View.GONE);

            iv_voice_anim.setVisibility(View.VISIBLE);
            // The drawable is re-read each time recording starts and kept so the later states can
            // stop the animation; the cast throws if it is not an AnimationDrawable.
            mVoiceAnim = (AnimationDrawable) iv_voice_anim.getDrawable();
            mVoiceAnim.start();
        } else if (mRecordState == STATE_RECORD_FINISH) {
            iv_start_record.setVisibility(View.VISIBLE);
            iv_voice_anim.setVisibility(View.GONE);
            tv_start_record_hint.setVisibility(View.GONE);
            if (mVoiceAnim != null) {
                mVoiceAnim.stop();
            }
        } else if (mRecordState == STATE_RECORD_FAILED
                || mRecordState == STATE_RECORD_RESULT_NULL) {
            iv_start_record.setVisibility(View.VISIBLE);
            iv_voice_anim.setVisibility(View.GONE);
            tv_start_record_hint.setVisibility(View.VISIBLE);
            if (mVoiceAnim != null) {
                mVoiceAnim.stop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening restarts on every resume, so returning to this screen begins a new recording
        // and discards earlier partial text.
        startListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending search was posted on pub_title_text, so it is removed from that same view to
        // stop it firing after destruction.
        if (null != mSearchTask) {
            pub_title_text.removeCallbacks(mSearchTask);
        }
        if (null != mSoundDisposable) {
            mSoundDisposable.dispose();
        }
        // The recognizer is destroyed and nulled so later startListener calls do nothing, and the
        // record button listener is cleared in the same step.
        if (null != mIat) {
            // 退出时释放连接
            mIat.destroy();
            mIat = null;
            iv_start_record.setOnClickListener(null);
        }
    }

    @Override
    public void onBeginOfSpeech() {

    }

    @Override
    public void onEndOfSpeech() {

    }

    /**
     * 语音识别回调。
     */
    @Override
    public void onResult(RecognizerResult results, boolean isLast) {

        // printResult stores this chunk and returns the join of every chunk received since
        // listening started, not just this one.
        String content = printResult(results);
        // Partial results only fill mIatResults. An empty last result shows the no-result
        // state.
        if (isLast && !TextUtils.isEmpty(content)) {
            // A trailing full stop is dropped before the length check, e.g. a three-character
            // result ending in a full stop becomes two characters and is accepted, while a
            // two-character one becomes one character and fails.
            if (content.endsWith("。")) {
                content = content.substring(0, content.length() - 1);
            }
            // Fewer than two characters counts as a failed recognition rather than the no-result
            // state.
            if (content.length() < 2) {//转化的结果为空
                recordResult(STATE_RECORD_FAILED, null);
            } else {
                recordResult(STATE_RECORD_FINISH, content);

                ToastUtils.showLong("正在搜索...");
                final String finalResult = content;
                // The task is kept in a field so onDestroy can remove it if the fragment is
                // destroyed during the wait.
                mSearchTask = new Runnable() {
                    @Override
                    public void run() {
                        loadSound(finalResult);
                    }
                };
                // Posting through a view runs the search on the UI thread after 1800 ms, so the
                // recognised text stays on screen before the request starts.
                pub_title_text.postDelayed(mSearchTask, 1800);
            }
        } else if (isLast) {
            recordResult(STATE_RECORD_RESULT_NULL, null);
        }
    }

    /**
     * 识别回调错误。
     */
    @Override
    public void onError(SpeechError error) {
        // Any recognizer error moves to the failed state, which makes the record button tappable
        // again.
        recordResult(STATE_RECORD_FAILED, null);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {

    }

    /**
     * Only a non-null, non-empty data list opens the results. The query data passed on carries the
     * spoken text, condition, returned records and total.
     */
    private void startSearch(String content, TotalData<HouseInfoModel> totalData) {
        if (totalData.getData() != null && totalData.getData().size() > 0) {
            HouseQueryData houseQueryData = new HouseQueryData();
            houseQueryData.houseName = "房源列表";
            houseQueryData.sound = content;
            houseQueryData.record_condition = totalData.getCondition();
            houseQueryData.record_res = totalData.getData();
            houseQueryData.record_total = totalData.getTotal();
            houseQueryData.pageIdExpand = "_record";
            HouseListActivity.openRecord(getContext(), houseQueryData);

            //关闭当前页面
            getActivity().finish();
        } else {
            // A null or empty list leaves the user here in the no-result state, where tapping the
            // record button listens again.
            recordResult(STATE_RECORD_RESULT_NULL, null);
        }
    }

    private void loadSound(String content) {
        // The request runs through Retrofit2Utils.background(), and the disposable kept in
        // onSubscribe lets onDestroy cancel it. The page index and size come from the base
        // fragment.
        retrofit.create(HomeApiImpl.class).SoundHouseList(content, mPageIndex, mPageSize).compose(Retrofit2Utils.background()).subscribe(new BaseRentObserver<TotalData<HouseInfoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mSoundDisposable = d;
            }

            @Override
            public void onNext(TotalData<HouseInfoModel> houseInfoModelTotalData) {
                startSearch(content, houseInfoModelTotalData);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the failed state rather than the no-result state.
                recordResult(STATE_RECORD_FAILED, null);
            }
        });
    }

    /**
     * 参数设置
     */
    private void setParam() {
        //参数设置
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "2000");
        mIat.setParameter("speech_timeout", "10000");//开始说话超时时间、最大语音输入时间
        mIat.setParameter("asr_ptt", "0");//是否保留标点，1保留，0不保留
    }

    /**
     * Each chunk's sn field is its map key. If the JSON cannot be parsed, sn stays null and the
     * text is stored under the null key, which LinkedHashMap allows.
     */
    private String printResult(RecognizerResult results) {
        String text = parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = NBSJSONObjectInstrumentation.init(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // Concatenates every stored chunk in arrival order, e.g. chunks "two" and " rooms" give
        // "two rooms".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        return resultBuffer.toString();
    }

    private String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject jsonObject = new JSONObject(tokener);
            // Each entry of ws is one word whose cw array holds candidates, and only the first
            // candidate's w is taken.
            JSONArray words = jsonObject.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            // A malformed chunk is logged, and the words appended before the failure are returned,
            // which may be an empty string.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
