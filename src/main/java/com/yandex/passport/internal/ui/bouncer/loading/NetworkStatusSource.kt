package com.yandex.passport.internal.ui.bouncer.loading

import kotlinx.coroutines.flow.Flow

/**
 * WaitConnectionSlab treats every emission alike, whether the value is true or false.
 */
interface NetworkStatusSource {
    /**
     * Возвращает [Flow] для получения последового уведомления о подключении или отключении интернет соединения.
     */
    fun observeConnected(): Flow<Boolean>
}
