package com.chinamobile.mcloud.base.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A List field bound from the elements named entry. Inline, they are children of the element
 * itself; otherwise children of the child element called name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ElementList {
    String name() default "";

    String entry() default "";

    boolean inline() default false;

    boolean required() default true;
}
