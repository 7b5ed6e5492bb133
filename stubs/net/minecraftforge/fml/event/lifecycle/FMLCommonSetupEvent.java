package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's common setup event (stubs/): work handed to enqueueWork runs after the event, on the main thread. */
public class FMLCommonSetupEvent extends Event {
	private final List<Runnable> queued = new ArrayList<>();

	public CompletableFuture<Void> enqueueWork(Runnable work) {
		CompletableFuture<Void> done = new CompletableFuture<>();
		queued.add(() -> {
			work.run();
			done.complete(null);
		});
		return done;
	}

	/** Called by the host after the event has been posted. */
	public void runQueuedWork() {
		for (Runnable work : queued) work.run();
		queued.clear();
	}
}
