/*
 * Empty marker interface for ad video players; it declares no methods.
 */
package com.zenbefen.android.factory.player.ad;

public interface IVideoPlayerOfAd {

}
