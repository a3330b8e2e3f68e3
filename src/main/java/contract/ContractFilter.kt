/*
 * Holds one flag, isAll, used when filtering contracts.
 */
package contract

data class ContractFilter(val isAll: Boolean)
