package com.yandex.passport.api

/**
 * Маркер-интерфейс
 */
interface PassportMarker
