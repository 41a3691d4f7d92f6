/*
 * Turns an InMobiNative app-download ad into an AdInfo holding its title and an id taken from its
 * link. parse reads a String two levels deep in the native object's private fields through
 * getFieldValue, then extractId parses that String as JSON and pulls one parameter out of a link
 * inside it. Any failure along the way yields null from parse or an empty id from extractId.
 */
package unnamed;

import android.os.Bundle;

import com.inmobi.ads.InMobiNative;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiNativeMapper extends AdInfoParser {

    @Override
    public final AdInfo parse(Bundle callbackBundle, Object nativeObj) {
        // Returns null for a missing object, a non-download ad, or any exception such as a failed
        // cast.
        if (nativeObj == null) {
            return null;
        }

        try {
            callbackBundle.getString(StringDecoder.decryptString(""));
            InMobiNative inMobiNative = (InMobiNative) nativeObj;

            if (!inMobiNative.isAppDownload()) {
                return null;
            }

            // Reads a field of the native object, then a field of that value, by name; the inner
            // value must be a String or the cast throws and parse returns null.
            String querySt = extractId((String) getFieldValue(getFieldValue(inMobiNative, StringDecoder.decryptString("")), StringDecoder.decryptString("")));

            AdInfo adInfo = new AdInfo();
            adInfo.title = inMobiNative.getAdTitle();
            adInfo.targetUrl = querySt;

            return adInfo;
        } catch (Exception ignore) {
        }

        return null;
    }

    // Picks the matching parameter out of the second part of the ad's link; empty when absent
    private static String extractId(String params) {
        try {
            String[] parts = new JSONObject(params)
                    .getJSONObject(StringDecoder.decryptString(""))
                    .getString(StringDecoder.decryptString(""))
                    .split(StringDecoder.decryptString(""));

            // Split arguments are regular expressions. With any count other than two parts the
            // loop is skipped and an empty string returned; replace removes every occurrence of
            // the prefix, not only the leading one.
            if (parts.length == 2) {
                for (String param : parts[1].split(StringDecoder.decryptString(""))) {
                    if (param.startsWith(StringDecoder.decryptString(""))) {
                        return param.replace(StringDecoder.decryptString(""), "");
                    }
                }
            }
        } catch (JSONException exception) {
        }

        return "";
    }

    // Reads a declared field by name, searching the whole class hierarchy
    private static Object getFieldValue(Object obj, String fieldName) {
        try {
            List allFields = new ArrayList();

            // Fields are gathered from the runtime class up through each superclass, so a subclass
            // field shadows a same-named superclass field in the search.
            for (Class type = obj.getClass(); (type != null); type = type.getSuperclass()) {
                allFields.addAll(Arrays.asList(type.getDeclaredFields()));
            }

            Iterator iterator = allFields.iterator();

            Field field;
            do {
                if (!iterator.hasNext()) {
                    field = null;
                    break;
                }
                field = (Field) iterator.next();
            } while (!field.getName().equals(fieldName));

            if (field == null) {
                return null;
            }

            // setAccessible lets private fields be read; a refusal, or a null obj earlier, throws
            // and the method returns null.
            field.setAccessible(true);
            return field.get(obj);
        } catch (Exception ignore) {
        }
        return null;
    }
}
