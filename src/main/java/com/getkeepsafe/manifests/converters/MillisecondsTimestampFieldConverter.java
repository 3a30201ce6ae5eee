/*
 * Stores a Date as epoch milliseconds; a null Date is stored as 0, and a null stored value reads
 * back as Date(0).
 */
package com.getkeepsafe.manifests.converters;

import java.util.Date;

public class MillisecondsTimestampFieldConverter implements FieldConverter<Date, Long> {
    public MillisecondsTimestampFieldConverter() {
    }

    @Override
    public Long toValue(Date input) {
        return input == null ? 0L : input.getTime();
    }

    @Override
    public Date fromValue(Long input) {
        return new Date(input == null ? 0L : input);
    }
}
