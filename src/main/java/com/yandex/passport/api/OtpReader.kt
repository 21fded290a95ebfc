package com.yandex.passport.api

/**
 * Чтение кода из сообщения, полученного по смс.
 * Реализуется приложением.
 */
interface OtpReader {

    /**
     * Обработчик считывания для заданного отправителя.
     *
     * @param senderId идентификатор отправителя
     * @return найденный код
     */
    fun readOtp(senderId: String): String?

}
