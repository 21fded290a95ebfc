/*
 * Declares no members; implementers act only as a type tag.
 */
package com.yandex.passport.api

interface PhoneProperties
