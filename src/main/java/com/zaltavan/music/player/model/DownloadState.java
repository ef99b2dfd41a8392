/*
 * Enumerates five download states, from not started through loading to finished, failed or
 * impossible.
 */
package com.zaltavan.music.player.model;

public enum DownloadState {
	NOT_START, LOADING, FINISHED, FAIL, IMPOSSIBLE
}
