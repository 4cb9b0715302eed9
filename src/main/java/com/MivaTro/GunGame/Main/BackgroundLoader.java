package com.MivaTro.GunGame.Main;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the plugin's classes on a background thread, through the plugin's own class loader, so
 * they are loaded before its jar can change under a running server.
 */
public class BackgroundLoader {

	private static final ExecutorService queue = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "GunGame BackgroundLoader");
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * A name that can't be loaded is logged as a warning on the plugin's logger.
	 */
	public static void enqueueClass(final String name) {
		queue.execute(() -> {
			try {
				Class.forName(name, true, GunGame.class.getClassLoader());
			} catch (ClassNotFoundException | LinkageError e) {
				GunGame.instance.getLogger().warning("Could not load " + name + ": " + e);
			}
		});
	}
}
