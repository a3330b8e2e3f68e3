/*
 * A use case returning a flow; its parameter defaults to null.
 */
package usecase

import kotlinx.coroutines.flow.Flow

interface UseCase<P, R> {
    operator fun invoke(param: P? = null): Flow<R>
}
