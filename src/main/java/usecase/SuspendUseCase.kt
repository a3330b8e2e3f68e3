/*
 * A suspending use case taking an optional parameter and returning one result.
 */
package usecase

interface SuspendUseCase<P, R> {
    suspend operator fun invoke(param: P?): R
}
