// Stand-in for the JD TTS SDK's HTTP helper (com.jd.ai.tool.HttpUtiles) as the licence
// registration uses it. It never touches the network: every licence request is refused.
package com.jd.ai.tool;

public class HttpUtiles {
    public HttpUtiles() {
    }

    /** There is no licence server here: the answer is always a refusal (no licence). */
    public String requestLicense(String packageName) {
        LogUtil.log("HttpUtiles", "licence request for " + packageName + " refused: no licence server");
        return null;
    }
}
