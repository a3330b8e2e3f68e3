/*
 * Tests buy interactors on the StandInApplication: catalog items need a query, a contract request
 * reports whether contracts exist, and the category list gets contracts appended. shown maps id
 * categories to their ids and any other category to "default", so the expected lists show where
 * that entry falls.
 */
package com.weldaza.fma.feature.buy.domain.interactor

import com.google.gson.JsonArray
import com.weldaza.fma.app.StandInApplication
import contract.ContractFilter
import contracts.ContractRequest
import core.Category
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuyInteractorsTest {
    private val app = RuntimeEnvironment.getApplication() as StandInApplication

    private fun shown(categories: List<Category>) = categories.map { (it as? Category.IdCategory)?.id ?: "default" }

    @Test
    fun catalogItemsNeedAQuery() {
        assertThrows(IllegalArgumentException::class.java) { app.getCatalogItems(null) }
    }

    @Test
    fun hasContractsWhenTheFeedHasAnItem() = runBlocking {
        assertEquals(true, app.getHasContracts(ContractRequest(1, 25, true)))
        assertEquals(false, app.getHasContracts(ContractRequest(2, 25, false)))
    }

    @Test
    fun categoriesAreTheGymsAllowedOnesThenContracts() = runBlocking {
        val categories = app.getCategoriesWithContracts(ContractFilter(isAll = false))
        // first { it.size > 1 } waits past shorter lists emitted before the contracts entry joins;
        // with the gym's default settings, 106 is left out.
        assertEquals(listOf(105L, 104L, 102L, 101L, "default"), shown(categories.first { it.size > 1 }))
    }

    @Test
    fun emptyCategoryIdListAllowsEveryCategory() = runBlocking {
        // An empty categoryIds array in the gym settings lets 106 through as well.
        app.standIn.data.getAsJsonObject("gyms").getAsJsonObject("5724").getAsJsonObject("settings")
            .add("categoryIds", JsonArray())
        val categories = app.getCategoriesWithContracts(null)
        assertEquals(listOf(105L, 104L, 102L, 106L, 101L, "default"), shown(categories.first { it.size > 1 }))
    }
}
