package com.getkeepsafe.manifests;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a record class with its manifest and record type.
 */
@Retention(RetentionPolicy.CLASS) @Target(ElementType.TYPE)
public @interface Record {
    /**
     * CLASS retention keeps this in class files but hides it from runtime reflection.
     */
    Class<? extends Manifest> manifest();
    boolean syncable() default true;
    int type();
}
