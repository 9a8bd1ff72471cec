// Stand-in for the JD TTS SDK's statistics helper (com.jd.ai.stat.StatHelper): only its Callback
// type, which auth.info.StatListener extends; no statistics are gathered or sent.
package com.jd.ai.stat;

public class StatHelper {
    public interface Callback {
    }
}
