/*
 * Obtains an identifier and a tracking flag on a background thread and caches the result in a
 * process-wide singleton. lookup starts queryIdentity on a background pool, then waits up to one
 * second for it through a SynchronousQueue. queryIdentity first tries a provider class reached by
 * reflection, if that class loads, and otherwise binds a remote service. It then reads the id and
 * flag over raw Binder transactions. Each failure path returns a LookupResult that carries only an
 * error message.
 */
package com.startapp.common.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.startapp.common.ThreadLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

/**
 * Retrieves an identifier either through a provider class looked up by
 * reflection or through a bound remote service. The result is cached.
 *
 */
public class IdentityServiceLookup {

	/**
	 * Written inside the class-level lock and read outside it. Being volatile lets the unlocked
	 * first check see a result that another thread has fully published.
	 */
	private volatile LookupResult cachedResult = null;
	
	private static IdentityServiceLookup instance = new IdentityServiceLookup();
	private IdentityServiceLookup() {}
	public static IdentityServiceLookup getInstance() { return instance; }
	
	/**
	 * Class.forName also runs the class's static initializer. Only ClassNotFoundException means
	 * absent; any other error thrown while loading propagates.
	 */
	private static boolean classExists(String cls) {
		try {
			Class.forName(cls);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
	
	public LookupResult lookup(final Context context) {
		// The lookup is repeated while there is no cached result or its id equals the decoded
		// string. Every error result gets that same id from its constructor, so a failed lookup is
		// retried on the next call.
		if (cachedResult == null || cachedResult.id.equals(StringDecoder.decode(""))) {
			synchronized (IdentityServiceLookup.class) {
				// The condition is checked a second time under the lock, so threads that queued on
				// the lock reuse the result the first thread stored.
				if (cachedResult == null || cachedResult.id.equals(StringDecoder.decode(""))) {
					// SynchronousQueue.offer hands the value over only if this thread is already
					// blocked in poll. A result produced after the one-second timeout is dropped.
					final SynchronousQueue<LookupResult> queue = new SynchronousQueue<LookupResult>();
					// Must not be called from main thread
					ThreadLogger.execute(ThreadLogger.Pool.BACKGROUND, new Runnable()
					{
						public void run() 
						{
							LookupResult result;
							try {
								try {
									result = queryIdentity(context);
								} catch (Exception e) {
									result = new LookupResult(e.getMessage());
								}
							} catch (Throwable t) {
								// offer(null) on a SynchronousQueue throws NullPointerException,
								// so this path ends with an exception on the worker thread rather
								// than waking the waiter. The waiter still returns after its
								// timeout.
								queue.offer(null);
								throw t;
							}
							queue.offer(result);
						}
					});
				
					try
					{
						// The wait is bounded because takeBinder can block with no limit while a
						// service connects.
						cachedResult = queue.poll(1, TimeUnit.SECONDS);
						if (cachedResult == null) {
							cachedResult = new LookupResult(StringDecoder.decode(""));
						}
					
					} catch (InterruptedException e)
					{
						// The error message is cached, and the id check above makes the next call
						// retry.
						cachedResult = new LookupResult(e.getMessage());
					}
				}
			}
		}

		return cachedResult;
	}
	
	/**
	 * Any exception from the reflective path is swallowed, and the service path is used instead.
	 */
	private static LookupResult queryIdentity(Context context) {
		if (IdentityServiceLookup.hasProviderClass()) {
			try {
				return queryProvider(context);
			} catch (Exception ex) {}
		}
		
		return queryService(context);
	} 
	
	public static class LookupResult {
		private String id;
		private String provider = "";
		private boolean limitAdTracking = false;
		private String errorMessage = null;
		
		/**
		 * Error results keep the default provider and a false flag.
		 */
		private LookupResult(String errorMessage) {
			this.id = StringDecoder.decode("");
			this.errorMessage = errorMessage;
		}
		
		private LookupResult(String id, String provider, boolean limitAdTracking) {
			super();
			this.id = id;
			this.provider = provider;
			this.limitAdTracking = limitAdTracking;
		}
		
		public String getId() {
			return id;
		}
		
		public boolean isLimitAdTracking() {
			return limitAdTracking;
		}
		
		public String getProvider() {
			return provider;
		}
		
		public String getErrorMessage() {
			return errorMessage;
		}
	}

	/**
	 * Calls a static factory that takes a Context, passing the application context. It then reads
	 * the id and the boolean flag through two no-argument getters on the returned object.
	 */
	private static LookupResult queryProvider(Context context) 
			throws ClassNotFoundException, 
				IllegalAccessException, 
				NoSuchMethodException, 
				InvocationTargetException {
				
		Class<?> providerClass = Class.forName(
				StringDecoder.decode("")
			);
		
		Method factoryMethod = providerClass.
					getMethod(StringDecoder.decode(""), 
							new Class[] {Context.class});
		
		Object infoObject = factoryMethod.invoke(
				null,
				new Object[] {context.getApplicationContext()}
			);
		
		// The getters are looked up on the runtime class of the returned object, not on a declared
		// type.
		Class<? extends Object> infoClass = infoObject.getClass();
		Method idMethod = infoClass.
				getMethod(StringDecoder.decode(""), 
						new Class[] {});
		Method flagMethod = infoClass.
				getMethod(StringDecoder.decode(""), 
						new Class[] {});
		
		return new LookupResult(
				(String) idMethod.invoke(infoObject, new Object[]{}), 
				StringDecoder.decode(""), 
				((Boolean)flagMethod.invoke(infoObject, new Object[]{})).booleanValue());
	}
	
	/**
	 * A package lookup runs first so that a missing package returns its NameNotFoundException
	 * message without any attempt to bind.
	 */
	private static LookupResult queryService(Context context) {
        try {
            context.getPackageManager().getPackageInfo(StringDecoder.decode(""), 0);
        } catch (Exception e) {
        	return new LookupResult(e.getMessage());
        }
        
        BinderQueueConnection conn = new BinderQueueConnection();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setPackage(StringDecoder.decode(""));
        // If bindService returns false, the method falls through to the error result at the end.
        try {
            // Need to get the service then continue...
        	if (context.getApplicationContext().bindService(intent, conn, 1)) {
                // takeBinder blocks on this background thread until onServiceConnected delivers
                // the binder.
                RemoteIdentityProxy encapsulatedBinder = new RemoteIdentityProxy(conn.takeBinder());
                return new LookupResult(encapsulatedBinder.getIdentifier(), StringDecoder.decode(""), encapsulatedBinder.setLimitAdTracking(true));
            } 
        } catch (Exception e) 
        {
        	return new LookupResult(e.getMessage());
        } finally 
        {
        	// The finally block unbinds on every path after the bind attempt, including the return
        	// statements inside the try.
        	context.getApplicationContext().unbindService(conn);
        }
        
        return new LookupResult(StringDecoder.decode(""));
	}
	
	/**
	 * Determines whether the provider class is available.
	 */
	public static boolean hasProviderClass() {
		return classExists(
					StringDecoder.decode("")
				);
	}
	
	/**
     * A wrapper around a connection's Binder that does the basic work of transacting methods and
     * converting return values.
     */
    static final class RemoteIdentityProxy implements IInterface {
        private IBinder binder;

        public RemoteIdentityProxy(IBinder paramIBinder) {
            binder = paramIBinder;
        }

        public final IBinder asBinder() {
            return binder;
        }

        /**
         * Sends transaction code 1 with only the interface token. The reply must carry an
         * exception header, read by readException, followed by a string.
         */
        public final String getIdentifier() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(""));
                binder.transact(1, data, reply, 0);
                // readException rethrows an exception that the remote side wrote into the reply.
                reply.readException();
                String currentID = reply.readString();
                return currentID;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Writes the boolean as an int, 1 or 0, after the interface token. It decodes the reply
         * int as true when it is nonzero.
         */
        public final boolean setLimitAdTracking(boolean limitAd) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(""));
                data.writeInt(limitAd ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                boolean trackingEnabled = reply.readInt() != 0;
                return trackingEnabled;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
    
    /**
     * A {@link ServiceConnection} that captures the connection {@link IBinder} in a single-use
     * {@link LinkedBlockingQueue}. The binder can be taken only once; a second call to
     * {@link #takeBinder()} throws an {@link IllegalStateException}
     *
     * Intended to be used like:
     *
     * <pre>
     * BinderQueueConnection conn = new BinderQueueConnection();
     * Intent intent = new Intent(<action>);
     * context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
     * try {
     *   IBinder binder = conn.takeBinder();
     *   // ... invoke methods on binder ...
     * } finally {
     *   context.unbindService(conn);
     * }
     * </pre>
     */
    public static final class BinderQueueConnection implements ServiceConnection {

        /**
         * Not volatile or synchronized. The guard assumes takeBinder is called from one thread.
         */
        boolean connected = false;

        /**
         * Capacity 1 holds a single binder. A second onServiceConnected blocks in put until that
         * binder has been taken.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue =
                new LinkedBlockingQueue<IBinder>(1);

        protected BinderQueueConnection() {
        }

        public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                binderQueue.put(binder);
            } catch (InterruptedException ignored) {
                // ignored
            }
        }

        /**
         * A second call throws even when the first call never received a binder, because the flag
         * is set before take blocks.
         */
        public final IBinder takeBinder() throws InterruptedException {
            if (connected) {
                throw new IllegalStateException();
            }
            connected = true;
            return binderQueue.take();
        }

        public final void onServiceDisconnected(ComponentName name) {
            // nothing
        }

    }
}
