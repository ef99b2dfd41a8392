package com.zaltavan.music.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import soundcloud.standin.SoundCloudServer;

/**
 * Starts the SoundCloud stand-in once, points SCAPI at it, and waits for the app's loaders.
 */
public final class StandIn {

	private static SoundCloudServer sServer;

	public static synchronized SoundCloudServer server() throws Exception {
		if (sServer == null) {
			sServer = SoundCloudServer.start();
			System.setProperty("sc.api.url", sServer.getUrl());
		}
		return sServer;
	}

	/** Runs the main looper until the condition holds; loaders work on their own threads. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
