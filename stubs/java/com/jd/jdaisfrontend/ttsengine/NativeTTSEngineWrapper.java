// Stand-in for the JD TTS native engine (com.jd.jdaisfrontend.ttsengine.NativeTTSEngineWrapper).
// There is no native engine and no licence, so nothing loads and nothing is synthesized: every
// call answers failure through its return value, as tts.TtsEngine passes it on.
package com.jd.jdaisfrontend.ttsengine;

import android.content.res.AssetManager;

import com.jd.ai.tool.LogUtil;

import tts.TtsListener;

public class NativeTTSEngineWrapper {
    private static final String TAG = "NativeTTSEngine";

    /** The listener is never called, since no synthesis ever starts. */
    public NativeTTSEngineWrapper(TtsListener listener, int sampleRateHz, int channelNumber, float volumeScalingFactor, float speedScalingFactor) {
    }

    public static boolean loadModel(AssetManager assetManager, String modelFile) {
        LogUtil.log(TAG, "no engine: model not loaded: " + modelFile);
        return false;
    }

    public static boolean loadConfig(AssetManager assetManager, String configFile) {
        LogUtil.log(TAG, "no engine: config not loaded: " + configFile);
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public boolean synthesize(String text, String audioFile) {
        LogUtil.log(TAG, "no engine: nothing synthesized to " + audioFile);
        return false;
    }

    public void close() {
    }
}
