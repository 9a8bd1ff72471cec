/*
 * Wraps a native TTS engine that loads a model and config from assets and synthesizes text into an
 * audio file. The constructor creates the native wrapper with the listener and the audio settings,
 * while loadModel and loadConfig are static and need no instance. close releases the native engine
 * and nulls the field, so any later isReady or synthesize call fails checkOpen with an
 * IllegalStateException. finalize calls close as a fallback when the object is collected.
 */
package tts;

import android.content.res.AssetManager;

import com.jd.jdaisfrontend.ttsengine.NativeTTSEngineWrapper;

public final class TtsEngine implements AutoCloseable {
    public NativeTTSEngineWrapper engine;

    public TtsEngine(TtsListener listener, int sampleRateHz, int channelNumber, float volumeScalingFactor, float speedScalingFactor) {
        this.engine = new NativeTTSEngineWrapper(listener, sampleRateHz, channelNumber, volumeScalingFactor, speedScalingFactor);
    }

    public static boolean loadModel(AssetManager assetManager, String modelFile) {
        return NativeTTSEngineWrapper.loadModel(assetManager, modelFile);
    }

    public static boolean loadConfig(AssetManager assetManager, String configFile) {
        return NativeTTSEngineWrapper.loadConfig(assetManager, configFile);
    }

    @Override
    public void close() {
        // The null check makes a second close call do nothing.
        if (this.engine != null) {
            this.engine.close();
            this.engine = null;
        }

    }

    @Override
    public void finalize() throws Throwable {
        try {
            close();
        } finally {
            super.finalize();
        }

    }

    public final void checkOpen() {
        if (this.engine == null) {
            throw new IllegalStateException("Internal error: The TTSEngineInterface has already been closed.");
        }
    }

    public boolean isReady() {
        checkOpen();
        return this.engine.isReady();
    }

    public boolean synthesize(String text, String audioFile) {
        checkOpen();
        return this.engine.synthesize(text, audioFile);
    }
}
