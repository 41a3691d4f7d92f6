/*
 * Builds a zzauf once and caches it in a static field. The source string comes from the zznk.bK
 * setting or, failing that, from a static method that the given zzcz finds by reflection. The
 * string is passed through zzbi.a and then zzaul.a, and every entry in zzavc.a.zzdms must pass its
 * checks before the result is cached. Failures return false, except reflection errors, which
 * propagate to the caller.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzauf;
import com.google.android.gms.internal.ads.zzaug;
import com.google.android.gms.internal.ads.zzauh;
import com.google.android.gms.internal.ads.zzaul;
import com.google.android.gms.internal.ads.zzauo;
import com.google.android.gms.internal.ads.zzavc;
import com.google.android.gms.internal.ads.zzavf;
import com.google.android.gms.internal.ads.zzaxp;
import com.google.android.gms.internal.ads.zzbi;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;

public final class KeysetLoader {
	/**
	 * Once this is non-null, every later call returns true at once without reading the setting
	 * again.
	 */
	static zzauf keyset;

	public static boolean loadKeyset(zzcz loader) throws IllegalAccessException, InvocationTargetException {
		if (keyset != null) {
			return true;
		}
		
		String string = zzkb.f().a(zznk.bK);
		// A null setting and a zero-length setting are handled the same way.
		if (string == null || string.length() == 0) {
			// fall back to a value obtained through a reflected static method
			string = null;
			
			// With no loader there is nothing to reflect on, so the string stays null and the
			// method returns false.
			if (loader != null) {
				final Method method = loader.a(
					StringDecoder.decryptString(""), 
					StringDecoder.decryptString(""));
				
				if (method != null) {
					string = (String) method.invoke(null, new Object[0]);
				}
			}
			
			if (string == null) {
				return false;
			}
		}

		final byte[] bytes;
		try {
			// An IllegalArgumentException here returns false and leaves keyset null, so a later
			// call tries again from the start.
			bytes = zzbi.a(string, true);
		} catch (IllegalArgumentException e) {
			return false;
		}

		try {
			final zzauh parsedKeyset = zzaul.a(bytes);
			// Each entry needs zzdks, zzdll and zzdlo all non-empty; the first empty one throws,
			// and the catch below turns that into false for the whole load.
			for (zzaxp entry : zzavc.a.zzdms) {
				
				if (entry.zzdks.isEmpty()) {
					throw new GeneralSecurityException(StringDecoder.decryptString(""));
				} else if (entry.zzdll.isEmpty()) {
					throw new GeneralSecurityException(StringDecoder.decryptString(""));
				} else if (entry.zzdlo.isEmpty()) {
					throw new GeneralSecurityException(StringDecoder.decryptString(""));
				} else {
					zzaug primitive = zzauo.a(entry.zzdlo)
						.a(entry.zzdks, entry.zzdll, entry.zzdlm);
					zzauo.a(entry.zzdks, primitive, entry.zzdln);
				}
				
			}
			
			keyset = zzavf.a(parsedKeyset);
		} catch (GeneralSecurityException e) {
			return false;
		}

		return keyset != null;
	}
	
}
