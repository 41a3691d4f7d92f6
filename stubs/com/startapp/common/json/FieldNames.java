// Stand-in for the StartApp SDK's JSON name lookup: a field's JSON name is its Java name.
package com.startapp.common.json;

import java.lang.reflect.Field;

public class FieldNames {
    public static String getName(Field field) {
        return field.getName();
    }
}
