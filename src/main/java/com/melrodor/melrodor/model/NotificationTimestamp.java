package com.melrodor.melrodor.model;

import com.google.common.base.Objects;

/**
 * A notification's time, in the same {time, readable} shape as {@link TimeStamp}. Equality is
 * needed by Notification.equals.
 */
public class NotificationTimestamp extends TimeStamp {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationTimestamp that = (NotificationTimestamp) o;
        return Objects.equal(time, that.time) && Objects.equal(readable, that.readable);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(time, readable);
    }
}
