/*
 * Shows the speech dictation dialog as soon as the activity's content is set up. Partial results
 * are collected under their "sn" value. On the last result the parts are joined in arrival order,
 * one trailing full stop is dropped, and the text is posted as a VoiceEvent on the default
 * EventBus before the activity finishes. A dictation error finishes the activity without posting
 * anything.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

import net.telvevio.xiaobihuan.common.event.VoiceEvent;
import net.telvevio.xiaobihuan.common.utils.JsonParser;
import net.telvevio.xiaobihuan.modules.BaseActivity;

/**
 * 语音输入：显示讯飞听写对话框，听写结束后把文字作为 VoiceEvent 发给注册了的页面，然后关闭。
 */
public class VoiceDialogActivity extends BaseActivity {
    /**
     * Keyed by each result's "sn", so a result with a repeated sn replaces the earlier text
     * instead of adding to it. Insertion order gives the join order. If the JSON parse fails, sn
     * stays null and that text is stored under the null key.
     */
    private final LinkedHashMap<String, String> voiceResults = new LinkedHashMap<>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        RecognizerDialog dialog = new RecognizerDialog(this, null);
        dialog.setParameter("domain", "iat");
        dialog.setParameter("language", "zh_cn");
        dialog.setParameter("accent", "mandarin ");
        dialog.setListener(new VoiceResultListener());
        dialog.show();
    }

    class VoiceResultListener implements RecognizerDialogListener {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            String text = JsonParser.parseIatResult(results.getResultString());
            String sn = null;
            try {
                // optString returns an empty string when "sn" is absent, so such results all share
                // the "" key.
                sn = new JSONObject(results.getResultString()).optString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            voiceResults.put(sn, text);
            // Non-final results are only stored; nothing is posted until isLast is true.
            if (!isLast) {
                return;
            }
            StringBuilder content = new StringBuilder();
            for (String part : voiceResults.values()) {
                content.append(part);
            }
            String voiceContent = content.toString();
            //如果以句号。结尾，则删除句号
            if (voiceContent.length() > 2 && voiceContent.endsWith("。")) {
                voiceContent = voiceContent.substring(0, voiceContent.length() - 1);
            }
            // The event is posted before finish(), so subscribers get the text while this activity
            // is still closing.
            EventBus.getDefault().post(new VoiceEvent(voiceContent));
            finish();
        }

        @Override
        public void onError(SpeechError error) {
            finish();
        }
    }
}
