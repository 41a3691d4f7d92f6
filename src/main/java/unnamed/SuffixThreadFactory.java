/*
 * Creates each thread through the default factory and adds a fixed suffix from StringDecoder to
 * the default name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class SuffixThreadFactory implements ThreadFactory {
	private final ThreadFactory delegate = Executors.defaultThreadFactory();

	public final Thread newThread(Runnable runnable) {
		final Thread thread = this.delegate.newThread(runnable);
		final String name = thread.getName();
		
		// String.valueOf turns a null name into the text null instead of throwing.
		String finalName = String.valueOf(name).concat(StringDecoder.decryptString("Vw=="));
		thread.setName(finalName);
		
		return thread;
	}
	
}
