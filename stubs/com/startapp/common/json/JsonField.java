// Stand-in for the StartApp SDK's JSON field annotation (collection and custom types).
package com.startapp.common.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    Class type() default Object.class;

    Class keyType() default String.class;

    Class valueType() default Object.class;

    Class itemType() default Object.class;

    Class elementType() default Object.class;

    boolean customClass() default false;
}
