/*
 * Stand-in for the unserved YouTube player API: the initialization result. The stand-in player
 * never fails, so no value is ever produced.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
