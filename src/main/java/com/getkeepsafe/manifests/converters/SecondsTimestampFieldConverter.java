/*
 * Stores a Date as whole epoch seconds, dropping milliseconds: 1500 ms is stored as 1 and read
 * back as 1000 ms; null becomes 0.
 */
package com.getkeepsafe.manifests.converters;

import java.util.Date;

public class SecondsTimestampFieldConverter implements FieldConverter<Date, Long> {
    public SecondsTimestampFieldConverter() {
    }

    @Override
    public Long toValue(Date input) {
        return input == null ? 0L : input.getTime() / 1000L;
    }

    @Override
    public Date fromValue(Long input) {
        return new Date(input == null ? 0L : input * 1000L);
    }
}
