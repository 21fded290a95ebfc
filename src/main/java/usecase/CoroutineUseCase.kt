package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Like [UseCase], for work whose [run] already returns a Result; what it throws is a failure too.
 */
abstract class CoroutineUseCase<in P, out R>(private val dispatcher: CoroutineDispatcher) {

    protected abstract suspend fun run(params: P): Result<R>

    suspend operator fun invoke(params: P): Result<R> = withContext(dispatcher) {
        runCatching { run(params) }.getOrElse { Result.failure(it) }
    }
}
