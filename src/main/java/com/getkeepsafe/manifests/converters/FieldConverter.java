/*
 * Converts one field between its in-app type and its stored type.
 */
package com.getkeepsafe.manifests.converters;

public interface FieldConverter<AppType, DbType> {
    DbType toValue(AppType input);
    AppType fromValue(DbType input);
}
