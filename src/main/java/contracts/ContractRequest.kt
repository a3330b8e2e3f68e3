/*
 * Asks for a location and program's items, optionally only contracts.
 */
package contracts

data class ContractRequest(val locationId: Long, val programId: Long, val contractsOnly: Boolean)
