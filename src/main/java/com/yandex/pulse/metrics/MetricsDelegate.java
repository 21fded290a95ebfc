/*
 * Describes an item by numeric id, title, URL, description and a list of key/value entries, each
 * held in an immutable NamedValue pair.
 */
package com.yandex.pulse.metrics;

public interface MetricsDelegate {

    final class NamedValue {

        public final String key;
        public final String value;

        public NamedValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    int getId();

    String getTitle();

    NamedValue[] getEntries();

    String getUrl();

    String getDescription();
}
