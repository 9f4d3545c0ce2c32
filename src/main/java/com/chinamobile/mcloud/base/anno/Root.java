package com.chinamobile.mcloud.base.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that com.huawei.mcs.util.XmlParser binds from an XML element. With strict = false,
 * elements and attributes that no field names are skipped.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Root {
    String name() default "";

    boolean strict() default true;
}
