package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Runs [run] on the dispatcher; [invoke] returns its value, or what it threw, as a Result.
 */
abstract class UseCase<in P, out R>(private val dispatcher: CoroutineDispatcher) {

    protected abstract suspend fun run(params: P): R

    suspend operator fun invoke(params: P): Result<R> = withContext(dispatcher) {
        runCatching { run(params) }
    }
}
