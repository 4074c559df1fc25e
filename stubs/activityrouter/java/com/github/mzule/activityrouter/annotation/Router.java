/*
 * Stand-in for ActivityRouter's @Router (com.github.mzule.activityrouter.annotation.Router), which no registry
 * serves: the routes an activity answers to, e.g. "products/:id". Kept at run time, because the stand-in
 * Routers reads it by reflection instead of from a generated mapping.
 */
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value() default {};
}
