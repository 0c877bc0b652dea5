/* Stand-in for Qiniu's player SDK, which no registry serves: only what QiNiuPlayer calls. */
package com.pili.pldroid.player;

public class AVOptions {
    /**
     * Ignores both arguments, unlike the SDK's AVOptions, which stores them.
     */
    public void setInteger(String key, int value) {
    }
}
