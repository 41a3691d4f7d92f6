/*
 * Defines a one-method Binder interface for storing a key/value pair across processes. Stub is the
 * receiving side. Its asInterface returns the local object when the binder is in the same process,
 * and otherwise wraps the binder in Proxy. Its onTransact turns transaction 1 into a store call.
 * Proxy writes the interface token, key and value in the same order onTransact reads them.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface KeyValueService extends IInterface {
	void store(String key, String value) throws RemoteException;

	abstract class Stub extends Binder implements KeyValueService {
		private static final String DESCRIPTOR = StringDecoder.decryptString("");

		public static KeyValueService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
			// A binder from another process has no local interface, so calls go through Proxy and
			// are marshalled.
			return (localInterface == null || !(localInterface instanceof KeyValueService)) ? new Proxy(binder) : (KeyValueService) localInterface;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			String descriptor = DESCRIPTOR;
			// Code 1 must match the code Proxy passes to transact.
			if (code == 1) {
				data.enforceInterface(descriptor);
				store(data.readString(), data.readString());
				// Pairs with readException in Proxy, which rethrows a reported exception on the
				// caller's side.
				reply.writeNoException();
				return true;
			} else if (code == INTERFACE_TRANSACTION) {
				// Answers the standard descriptor query that Binder sends.
				reply.writeString(descriptor);
				return true;
			} else {
				return super.onTransact(code, data, reply, flags);
			}
		}

		static final class Proxy implements KeyValueService {
			private IBinder remote;

			Proxy(IBinder binder) {
				remote = binder;
			}

			@Override
			public final IBinder asBinder() {
				return remote;
			}

			@Override
			public final void store(String key, String value) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(StringDecoder.decryptString(""));
					data.writeString(key);
					data.writeString(value);
					// Flags 0 makes this a blocking call that waits for the reply.
					remote.transact(1, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
