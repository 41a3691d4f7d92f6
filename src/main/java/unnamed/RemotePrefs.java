/*
 * Gives typed preference access through a RemoteStore service, so several processes share one
 * store. init registers a BinderProvider that hands out a single lazily created RemoteStore for
 * one service name. Writers use getRemote and report success as a boolean. Readers bind once and,
 * when no remote exists or the call fails, read the file directly in multi-process mode. remove,
 * clear and putAll do nothing without a remote.
 */
package unnamed;

import android.content.Context;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RemotePrefs {
	/**
	 * Created on first request and reused afterwards. It is only assigned under the class lock.
	 */
	private static RemoteStore remoteStore = null;
	private static final ServiceConnector.BinderProvider binderSupplier = new ServiceConnector.BinderProvider() {
		@Override
		public final IBinder resolve(Context context, String serviceName) {
			// Only this one service name maps to the store. Any other name gets null.
			if (StringDecoder.decryptString("").equals(serviceName)) {
				return obtainStore(context);
			}
			return null;
		}
	};

	/**
	 * The outer check skips the lock once the store exists. The inner check stops two racing
	 * threads from each creating one.
	 */
	private static final RemoteStore obtainStore(Context context) {
		if (remoteStore == null) {
			synchronized(RemotePrefs.class) {
				if (remoteStore == null) {
					// The application context keeps the long-lived singleton from holding a
					// shorter-lived context.
					Context appCtx = context.getApplicationContext();
					if (appCtx == null) {
						appCtx = context;
					}
					remoteStore = new RemoteStore(appCtx);
				}
			}
		}
		return remoteStore;
	}

	/**
	 * Registers binderSupplier with ServiceConnector, so the supplier can be consulted only after
	 * this runs.
	 */
	public static void init() {
		ServiceConnector.registerProvider(binderSupplier);
	}

	/**
	 * Returns true once the remote call returns. Returns false when no remote was found or it
	 * threw RemoteException. Writes never go to the local file.
	 */
	public static boolean putString(Context context, String fileName, String key, String value) {
		try {
			IRemoteStore remote = getRemote(context);
			if (remote != null) {
				remote.putString(fileName, key, value);
				return true;
			}
		} catch (RemoteException e) {}
		return false;
	}

	/**
	 * SecurityException is caught here, unlike in the writers, so a denied binding still falls
	 * back to the multi-process file.
	 */
	public static String getString3(Context context, String fileName, String key, String defValue) {
		String result;
		try {
			IRemoteStore remote = bindRemote(context);
			if (remote != null) {
				result = remote.getString(fileName, key, defValue);
				return result;
			}
		} catch (RemoteException | SecurityException e) {}
		result = MultiProcessPrefs.getPrefs(context, fileName).getString(key, defValue);
		return result;
	}

	/**
	 * Discards the success flag of putBoolean.
	 */
	@Deprecated
	public static void putTrue(Context ctx, String pref, String key) {
		putBoolean(ctx, pref, key, true);
	}

	public static boolean putBoolean(Context context, String fileName, String key, boolean value) {
		try {
			IRemoteStore remote = getRemote(context);
			if (remote != null) {
				remote.putBoolean(fileName, key, value);
				return true;
			}
		} catch (RemoteException e) {}
		return false;
	}

	/**
	 * Same remote-then-file scheme as getString3.
	 */
	public static boolean getBoolean3(Context context, String fileName, String key, boolean defValue) {
		boolean result;
		try {
			IRemoteStore remote = bindRemote(context);
			if (remote != null) {
				result = remote.getBoolean(fileName, key, defValue);
				return result;
			}
		} catch (RemoteException | SecurityException e) {}
		result = MultiProcessPrefs.getPrefs(context, fileName).getBoolean(key, defValue);
		return result;
	}

	@Deprecated
	public static void putIntLegacy(Context context, String fileName, String key, int value) {
		putInt(context, fileName, key, value);
	}

	/**
	 * Same scheme as putString.
	 */
	public static boolean putInt(Context context, String fileName, String key, int value) {
		try {
			IRemoteStore remote = getRemote(context);
			if (remote != null) {
				remote.putInt(fileName, key, value);
				return true;
			}
		} catch (RemoteException e) {}
		return false;
	}

	/**
	 * Same remote-then-file scheme as getString3.
	 */
	public static int getInt3(Context context, String fileName, String key, int defValue) {
		int result;
		try {
			IRemoteStore remote = bindRemote(context);
			if (remote != null) {
				result = remote.getInt(fileName, key, defValue);
				return result;
			}
		} catch (RemoteException | SecurityException e) {}
		result = MultiProcessPrefs.getPrefs(context, fileName).getInt(key, defValue);
		return result;
	}

	public static long getLong3(Context context, String fileName, String key, long defValue) {
		long result;
		try {
			IRemoteStore remote = bindRemote(context);
			if (remote != null) {
				result = remote.getLong(fileName, key, defValue);
				return result;
			}
		} catch (RemoteException | SecurityException e) {}
		result = MultiProcessPrefs.getPrefs(context, fileName).getLong(key, defValue);
		return result;
	}

	@Deprecated
	public static void putLongLegacy(Context context, String fileName, String key, long value) {
		putLong(context, fileName, key, value);
	}

	/**
	 * Same scheme as putString.
	 */
	public static boolean putLong(Context context, String fileName, String key, long value) {
		try {
			IRemoteStore remote = getRemote(context);
			if (remote != null) {
				remote.putLong(fileName, key, value);
				return true;
			}
		} catch (RemoteException e) {}
		return false;
	}

	/**
	 * Uses one bind attempt rather than getRemote and returns nothing, so the caller cannot tell
	 * whether anything was removed.
	 */
	public static void remove(Context context, String fileName, String key) {
		try {
			IRemoteStore remote = bindRemote(context);
			if (remote != null) {
				remote.remove(fileName, key);
			}
		} catch (RemoteException e) {}
	}

	/**
	 * Like remove: one attempt and no result.
	 */
	public static void clear(Context context, String fileName) {
		try {
			IRemoteStore remote = bindRemote(context);
			if (remote != null) {
				remote.clear(fileName);
			}
		} catch (RemoteException e) {}
	}

	/**
	 * The remote side returns a list.
	 */
	public static List<String> getStringList(Context context, String fileName, String key) {
		List<String> list;
		try {
			IRemoteStore remote = bindRemote(context);
			if (remote != null) {
				list = remote.getStringList(fileName, key);
				return list;
			}
		} catch (RemoteException | SecurityException e) {}
		// The fallback reads a string set, so the order and duplicates of a stored list are not
		// kept.
		Set<String> set = MultiProcessPrefs.getPrefs(context, fileName).getStringSet(key, null);
		// An absent or empty set gives null, not an empty list.
		if (set == null || set.isEmpty()) {
			list = null;
		} else {
			list = new ArrayList<>();
			list.addAll(set);
		}
		return list;
	}

	@Deprecated
	public static void putStringListLegacy(Context context, String fileName, String key, List<String> value) {
		putStringList(context, fileName, key, value);
	}

	/**
	 * Private; it is reached only through putStringListLegacy.
	 */
	private static boolean putStringList(Context context, String fileName, String key, List<String> value) {
		try {
			IRemoteStore remote = getRemote(context);
			if (remote != null) {
				remote.putStringList(fileName, key, value);
				return true;
			}
		} catch (RemoteException e) {}
		return false;
	}

	/**
	 * A null list gives a null set. Duplicates in the list collapse in the HashSet.
	 */
	@Deprecated
	public static Set<String> getStringSet2(Context context, String fileName, String key) {
		Set<String> result = null;
		List<String> list = getStringList(context, fileName, key);
		if (list != null) {
			result = new HashSet<>();
			result.addAll(list);
		}
		return result;
	}

	/**
	 * The set is stored as a list. A null value removes the key instead. For example,
	 * putStringSet(ctx, f, "k", null) calls remove(f, "k") and still returns true.
	 */
	public static boolean putStringSet(Context context, String fileName, String key, Set<String> value) {
		try {
			IRemoteStore remote = getRemote(context);
			if (remote != null) {
				if (value != null) {
					List<String> list = new ArrayList<>();
					list.addAll(value);
					remote.putStringList(fileName, key, list);
				} else {
					remote.remove(fileName, key);
				}
				return true;
			}
		} catch (RemoteException e) {}
		return false;
	}

	/**
	 * Single bind attempt. A failure is not reported.
	 */
	public static void putAll(Context context, String fileName, Bundle values) {
		try {
			IRemoteStore remote = bindRemote(context);
			if (remote != null) {
				remote.putAll(fileName, values);
			}
		} catch (RemoteException e) {}
	}

	/**
	 * Inside the store's own process, the file is read directly with mode 0, MODE_PRIVATE.
	 * Elsewhere the remote's CursorWindow is unpacked. Every failure path returns null.
	 */
	public static Map<String, ?> getAll2(Context context, String fileName) {
		Map<String, ?> result = null;
		if (RemoteStore.isLocalProcess) {
			result = context.getSharedPreferences(fileName, 0).getAll();
		} else {
			IRemoteStore remote = bindRemote(context);
			if (remote != null) {
				CursorWindow cursor = null;
				try {
					cursor = remote.getAll(fileName);
					if (cursor != null) {
						// The remote side ships the whole preference file as a marshalled Bundle in one blob
						byte[] blob = cursor.getBlob(0, 0);
						if (blob != null) {
							Parcel parcel = Parcel.obtain();
							// unmarshall leaves the position at the end of the data, so it must be
							// reset to 0 before the Bundle is read.
							parcel.unmarshall(blob, 0, blob.length);
							parcel.setDataPosition(0);
							Bundle bundle = Bundle.CREATOR.createFromParcel(parcel);
							// The Parcel goes back to the pool once the Bundle has been built from
							// it.
							parcel.recycle();
							Map<String, Object> values = new HashMap<>();
							Set<String> keys = bundle.keySet();
							if (keys != null) {
								for (String key : keys) {
									values.put(key, bundle.get(key));
								}
								// The window is closed on this early return, because the close
								// after the try is skipped.
								if (cursor != null) {
									cursor.close();
								}
								return values;
							}
						}
					}
					// No cursor means nothing to close, so null is returned directly.
					if (cursor == null) {
						return null;
					}
				} catch (RemoteException e) {
					// A RemoteException from getAll leaves cursor null, so null is returned.
					if (cursor == null) {
						return null;
					}
				} catch (Throwable t) {
					// Any other failure closes the window before it is rethrown.
					if (cursor != null) {
						cursor.close();
					}
					throw t;
				}
				// Reached when the window held no blob or no keys. It is closed, and the null
				// result is returned.
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Calls bindRemote a second time when the first gives null, and returns null if both do.
	 */
	private static IRemoteStore getRemote(Context context) {
		IRemoteStore remote = bindRemote(context);
		if (remote == null) {
			remote = bindRemote(context);
		}
		return remote;
	}

	/**
	 * The wrapper turns the raw binder into the RemoteStore interface, which is then cast to
	 * IRemoteStore.
	 */
	private static IRemoteStore bindRemote(Context context) {
		return (IRemoteStore) ServiceConnector.getService(context,
				StringDecoder.decryptString(""),
				new ServiceConnector.BinderWrapper() {
					@Override
					public final IInterface wrap(IBinder binder) { return RemoteStore.asInterface(binder); }
				});
	}
}
