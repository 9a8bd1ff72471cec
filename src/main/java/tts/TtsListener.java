/*
 * Receives synthesis start, finish and error events, each tagged with its utterance id.
 */
package tts;

import com.jd.jdaisfrontend.ttsengine.SpeechError;

public interface TtsListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
