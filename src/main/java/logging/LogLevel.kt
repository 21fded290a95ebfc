/*
 * Log levels that Logger hands unchanged to its sink; nothing here filters by level.
 */
package logging

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
}
