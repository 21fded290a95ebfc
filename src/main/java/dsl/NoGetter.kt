package dsl

/**
 * Body of the getter of a write-only property.
 */
fun noGetter(): Nothing = throw UnsupportedOperationException("Property has no getter")
