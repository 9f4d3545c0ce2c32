package com.lanvovia.qhmcc.ioc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 标注每一个activity
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {

}
