// Stand-in for the JD TTS engine's error type (com.jd.jdaisfrontend.ttsengine.SpeechError), the
// argument of tts.TtsListener.onError; the engine stand-in reports its errors by return values.
package com.jd.jdaisfrontend.ttsengine;

public class SpeechError {
}
