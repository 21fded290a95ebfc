/*
 * toString gives each gender's first spelling, and parse matches any spelling exactly and
 * case-sensitively, so "2" gives FEMALE and "Male" gives null.
 */
package com.yandex.passport.api

/**
 * Пол пользователя.
 */
enum class Gender(vararg val variants: String) {

    MALE("male", "m", "1"),
    FEMALE("female", "f", "2"),
    UNKNOWN("unknown", "u", "0");

    override fun toString(): String {
        return variants[0]
    }

    companion object GenderParser {
        fun parse(str: String): Gender? {
            return values().find { it.variants.contains(str) }
        }
    }

}
