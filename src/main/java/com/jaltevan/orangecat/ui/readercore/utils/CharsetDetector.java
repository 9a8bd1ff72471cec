/*
 * Guesses the character encoding of a file or stream with the Mozilla nsDetector, falling back to
 * UTF-8. The path and File overloads open the file and delegate to the stream version. That
 * version reads the whole stream in 1 KB chunks and skips the detector while the data stays ASCII.
 * It takes the detector's callback result first, then UTF-8 for pure ASCII, then the detector's
 * most probable charset.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.mozilla.intl.chardet.nsDetector;

/**
 * 字符集检测器
 */

public class CharsetDetector {
    public final static String DEFAULT_CHARSET = "UTF-8";

    public static String detectCharset(String filePath) {
        return detectCharset(new File(filePath));
    }

    public static String detectCharset(File file) {
        String charsetName = DEFAULT_CHARSET;
        try {
            // A missing file leaves the UTF-8 default in place.
            charsetName = detectCharset(new FileInputStream(file));
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        return charsetName;
    }

    /**
     * 检测编码
     *
     * @param in
     * @return
     */
    public static String detectCharset(InputStream in) {
        if (in == null) {
            return DEFAULT_CHARSET;
        }
        nsDetector det = new nsDetector();
        boolean done = false;
        boolean isAscii = true;
        // One-element arrays let the callback lambda store its result, since captured locals must
        // be effectively final.
        boolean found[] = {false};
        String charset[] = {""};
        det.Init(s -> {
            found[0] = true;
            charset[0] = s;
        });

        BufferedInputStream imp = new BufferedInputStream(in);
        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = imp.read(buf, 0, buf.length)) != -1) {
                // Check if the stream is only ascii.
                if (isAscii) {
                    // Once a chunk with non-ASCII bytes appears, isAscii stays false, and that
                    // chunk and all later ones go to the detector; earlier ASCII chunks are never
                    // fed.
                    isAscii = det.isAscii(buf, len);
                }
                // Feed non-ASCII data to the detector until it is done
                if (!isAscii && !done) {
                    // DoIt returns true once the detector is certain; later chunks are still read
                    // but no longer fed.
                    done = det.DoIt(buf, len, false);
                }
            }
            det.DataEnd();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the buffered wrapper also closes the caller's stream.
                imp.close();
            } catch (IOException e) {
                // ignore close failure
            }
        }
        if (found[0]) {
            return charset[0];
        }
        // pure ASCII input uses DEFAULT_CHARSET
        if (isAscii) {
            return DEFAULT_CHARSET;
        }
        String[] prob = det.getProbableCharsets();
        if (prob.length > 0) {
            // "nomatch" means the detector found no candidate, so UTF-8 is returned.
            if ("nomatch".equals(prob[0])) {
                // If no charset is detected, try "UTF-8"
                return DEFAULT_CHARSET;
            } else {
                return prob[0];
            }
        } else {
            // If no charset is detected, try "UTF-8"
            return DEFAULT_CHARSET;
        }
    }

}
