// Stand-in for the StartApp SDK's JSON class annotation (polymorphic types).
package com.startapp.common.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonClass {
    String typeKey() default "type";

    String classPrefix() default "";

    boolean concrete() default false;
}
