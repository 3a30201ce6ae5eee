/*
 * Method annotation, kept in class files but not at runtime, that tags record accessors with a
 * numeric key, sync flags and an optional converter class.
 */
package com.getkeepsafe.manifests;

import com.getkeepsafe.manifests.converters.FieldConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Field {

    long key();

    /**
     * ManifestRecord sets this to false for id and syncable.
     */
    boolean sync() default true;

    boolean synWhenNull() default true;

    boolean triggerSyncOnChange() default false;

    Class<? extends FieldConverter> converter() default FieldConverter.class;
}
