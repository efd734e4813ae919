// Stand-in for com.google.firebase:firebase-perf's @AddTrace (a method trace the perf plugin
// would weave in). Here it marks the method and does nothing.
package com.google.firebase.perf.metrics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AddTrace {
    String name();

    boolean enabled() default true;
}
