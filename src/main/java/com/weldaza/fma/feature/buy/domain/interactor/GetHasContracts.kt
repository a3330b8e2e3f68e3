/*
 * Answers whether any contract exists for a location and program. It builds a point-of-sale
 * contract query from the request and reads only the first list the repository emits. The query is
 * fixed to week 0 and take 1, and it carries the selected related identity when one is set.
 */
package com.weldaza.fma.feature.buy.domain.interactor

import catalogquery.CategoryQueryData
import com.weldaza.fma.feature.familyaccounts.domain.interactor.GetSelectedRelatedIdentityUserId
import contracts.ContractRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import pointofsale.PointOfSaleRepository
import usecase.SuspendUseCase

internal class GetHasContracts(
    private val pointOfSaleRepository: PointOfSaleRepository,
    private val getSelectedRelatedIdentityUserId: GetSelectedRelatedIdentityUserId
) : SuspendUseCase<ContractRequest, Boolean> {
    override suspend operator fun invoke(param: ContractRequest?): Boolean {
        if (param == null) throw IllegalArgumentException()
        return pointOfSaleRepository
            .getContracts(
                params = CategoryQueryData(
                    locationId = param.locationId,
                    programId = param.programId.toInt(),
                    week = 0,
                    take = 1,
                    relatedIdentityId = getSelectedRelatedIdentityUserId()?.value,
                    contractsOnly = param.contractsOnly
                )
            )
            .map { it.isNotEmpty() }
            .first()
    }
}
