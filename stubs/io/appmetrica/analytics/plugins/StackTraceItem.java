/*
 * Stand-in for the analytics SDK's plugins.StackTraceItem (one frame of an error reported from a
 * plugin). The SDK is the maker's and is not available; only the members the app calls.
 */
package io.appmetrica.analytics.plugins;

public final class StackTraceItem {
    public final String className;
    public final String methodName;
    public final Integer line;
    public final String fileName;

    private StackTraceItem(Builder builder) {
        className = builder.className;
        methodName = builder.methodName;
        line = builder.line;
        fileName = builder.fileName;
    }

    @Override
    public String toString() {
        return className + "." + methodName + "(" + fileName + ":" + line + ")";
    }

    public static final class Builder {
        private String className;
        private String methodName;
        private Integer line;
        private String fileName;

        public Builder withClassName(String className) {
            this.className = className;
            return this;
        }

        public Builder withMethodName(String methodName) {
            this.methodName = methodName;
            return this;
        }

        public Builder withLine(Integer line) {
            this.line = line;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public StackTraceItem build() {
            return new StackTraceItem(this);
        }
    }
}
