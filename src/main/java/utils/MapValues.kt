package utils

/**
 * Reads values of a Flutter channel argument map. The standard codec sends a Dart int as an
 * Integer or a Long depending on its size; both come out as a Long here.
 */
object MapValues {

    @JvmStatic
    fun asLong(value: Any?): Long = (value as Number).toLong()

    @JvmStatic
    fun asMap(value: Any): Map<*, *> = value as Map<*, *>
}
