/*
 * VideoPlayerBase tells this listener when the engine reports that a video has completed.
 */
package com.zenbefen.android.factory.player;

public interface OnCompletionListener {
    void onComplement();
}
