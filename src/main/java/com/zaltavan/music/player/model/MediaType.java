/*
 * Tells apart the two media sources; PictureActivity reads one from its EXTRA_TYPE extra.
 */
package com.zaltavan.music.player.model;

public enum MediaType {
	MEDIA, SOUND_CLOUD
}
