/*
 * Stand-in for the analytics SDK's plugins.PluginErrorDetails (an error reported from a plugin: class,
 * message, stack trace). The SDK is the maker's and is not available; only the members the app calls.
 */
package io.appmetrica.analytics.plugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PluginErrorDetails {
    public final String exceptionClass;
    public final String message;
    public final List<StackTraceItem> stacktrace;

    private PluginErrorDetails(Builder builder) {
        exceptionClass = builder.exceptionClass;
        message = builder.message;
        stacktrace = builder.stacktrace == null
                ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(builder.stacktrace));
    }

    @Override
    public String toString() {
        return "{type=" + exceptionClass + ", message=" + message + ", stacktrace=" + stacktrace + "}";
    }

    public static final class Builder {
        private String exceptionClass;
        private String message;
        private List<StackTraceItem> stacktrace;

        public Builder withExceptionClass(String exceptionClass) {
            this.exceptionClass = exceptionClass;
            return this;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withStacktrace(List<StackTraceItem> stacktrace) {
            this.stacktrace = stacktrace;
            return this;
        }

        public PluginErrorDetails build() {
            return new PluginErrorDetails(this);
        }
    }
}
