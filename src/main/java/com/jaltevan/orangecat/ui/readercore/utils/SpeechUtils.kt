package com.jaltevan.orangecat.ui.readercore.utils

import android.content.Context
import auth.AuthManager
import auth.info.AuthHolder
import com.jaltevan.orangecat.commonlib.utils.LogUtils
import com.jd.jdaisfrontend.ttsengine.SpeechError
import tts.TtsEngine
import tts.TtsListener

/**
 * Opens the TTS engine for listening. The engine may run only under a licence: prepare() first
 * registers through AuthHolder (the SDK's registration and licence check), then reads the licence;
 * without one it refuses and errorMessage says why. With a licence it loads the engine's model and
 * config from the assets and opens the engine.
 */
class SpeechUtils(context: Context) {

    companion object {
        private const val MODEL_FILE = "tts/model.dat"
        private const val CONFIG_FILE = "tts/config.json"
        private const val SAMPLE_RATE = 16000
    }

    private val appContext: Context = context.applicationContext
    private var engine: TtsEngine? = null

    /**
     * Why the last prepare() failed; null after a successful one.
     */
    var errorMessage: String? = null
        private set

    val isReady: Boolean get() = engine?.isReady == true

    private val listener = object : TtsListener {
        override fun onSynthesizeStart(utteranceId: String) {
            LogUtils.logd("听书合成开始 $utteranceId")
        }

        override fun onSynthesizeFinish(utteranceId: String) {
            LogUtils.logd("听书合成结束 $utteranceId")
        }

        override fun onError(utteranceId: String, error: SpeechError) {
            LogUtils.logd("听书合成失败 $utteranceId")
        }
    }

    /**
     * True once the engine is open. Each call without an engine runs the licence check again.
     */
    fun prepare(speed: Float = 1f): Boolean {
        if (isReady) return true
        AuthHolder(appContext)
        val licence = AuthManager.readLicense()
        if (licence.isNullOrBlank()) {
            errorMessage = "听书服务未授权，暂时无法开始听书"
            LogUtils.logd("听书授权失败，无可用授权")
            return false
        }
        val assets = appContext.assets
        if (!TtsEngine.loadModel(assets, MODEL_FILE) || !TtsEngine.loadConfig(assets, CONFIG_FILE)) {
            errorMessage = "语音引擎加载失败"
            return false
        }
        val opened = TtsEngine(listener, SAMPLE_RATE, 1, 1f, speed)
        if (!opened.isReady) {
            opened.close()
            errorMessage = "语音引擎启动失败"
            return false
        }
        engine = opened
        errorMessage = null
        return true
    }

    fun release() {
        engine?.close()
        engine = null
    }
}
