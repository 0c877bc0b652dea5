/* Stand-in for Qiniu's player SDK, which no registry serves: only what QiNiuPlayer calls. */
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
