/*
 * Per-id encoding session callbacks: startEncode, then encode calls on data from offset for len
 * bytes, then stopEncode; onError and onTry report through EncodeInfo.
 */
package audio.encode;

public interface EncodeCallback {

    int startEncode(String encodeId);

    int encode(String encodeId, byte[] data, int offset, int len, double VAD, String tag, EncodeInfo info);

    int stopEncode(String encodeId);

    void onError(String encodeId, EncodeInfo errorCode);

    void onTry(String encodeId, EncodeInfo tryCode);

}
