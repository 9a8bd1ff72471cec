/*
 * Names the four audio encodings: PCM, MP3, WAV and Opus.
 */
package audio.encode;

public enum AudioEncodeFormat {
    AUDIO_ENCODE_PCM,
    AUDIO_ENCODE_MP3,
    AUDIO_ENCODE_WAV,
    AUDIO_ENCODE_OPUS
}
