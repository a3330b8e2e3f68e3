/*
 * Requests a verification email for the given address, returning a string.
 */
package repository

import verification.VerificationParams

interface UserGatewayRepository {
    suspend fun requestVerificationEmail(verificationParams: VerificationParams): String
}
