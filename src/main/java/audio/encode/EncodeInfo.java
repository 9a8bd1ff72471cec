package audio.encode;

/**
 * What an EncodeCallback is told with an encoded block, an error or a retry: a code (0 means
 * none) and a message.
 */
public class EncodeInfo {

    public int code;
    public String message;

    public EncodeInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
