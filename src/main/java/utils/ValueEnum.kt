package utils

/**
 * An enum constant that crosses the Flutter channel as [value] rather than as its name.
 */
interface ValueEnum {
    val value: Any
}
