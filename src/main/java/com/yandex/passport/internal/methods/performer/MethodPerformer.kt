package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.ApiMethod

/**
 * Выполняет метод и возвращает результат. Не пробрасывает ошибку выше, инкапсулируя ее в Result.
 */
internal fun interface MethodPerformer<T, V : ApiMethod<T>> {

  /**
   * Implementations report failures as Result values instead of throwing to the caller.
   */
  fun perform(method: V): Result<T>
}
