/*
 * One-step conversion from T to R, used by Task.map and Task.flatMap.
 */
package com.yandex.passport.legacy.async;

public interface Mapper<R, T> {
    R map(T newValue);
}
