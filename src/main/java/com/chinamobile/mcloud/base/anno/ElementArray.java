package com.chinamobile.mcloud.base.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** An array field bound from the children of the child element called name, one item each. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ElementArray {
    String name() default "";

    String entry() default "";

    boolean required() default true;
}
