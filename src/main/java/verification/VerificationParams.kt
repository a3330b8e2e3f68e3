/*
 * The email address a verification email should be sent to.
 */
package verification

data class VerificationParams(val email: String)
