/*
 * Runs ShoppingListBasketItemSyncWork through WorkManager under Robolectric, for a logged-in paid
 * account. Each test creates recipe baskets with the REST service, stores them in the legacy
 * database through SyncHelper, enqueues one work request and waits until it finishes. It then
 * compares the remote and local shopping lists. The first test also ticks off one ingredient
 * locally and expects the work to send it; the second stores 101 baskets and expects all of them
 * to remain.
 */
package com.beltelio.data.works

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import beltelio.persistence.db.LegacyDatabase
import beltelio.persistence.helper.SyncHelper
import beltelio.persistence.transformation.TransformationsV1
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShoppingListBasketItemSyncWorkTest {

    companion object {
        /**
         * Runs once, before any test in the class.
         */
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun `the sync work sends an ingredient ticked off offline and keeps the shopping list`() {
        val app = RuntimeEnvironment.getApplication()
        StandInAccount.logInPaid("shopper@test.example")
        // A recipe put on the shopping list, as ShoppingHelper stores it...
        val rest = App.instance.injection.restService
        // execute runs the call on this thread, and body()!! fails the test when the response
        // carries no body.
        val basket = rest.createRecipeBasket(1, "recipe,ingredients", RecipeBasketV1Dto.builder().withPortions(2).build())
            .execute().body()!!
        val db = LegacyDatabase.getInstance(app)
        // ...and one of its ingredients ticked off without a connection (Room refuses the main thread).
        val ingredient = runBlocking(Dispatchers.IO) {
            SyncHelper.store(db, listOf(TransformationsV1.fromRecipeBasketDto(basket)))
            // The ticked ingredient is the first one the DAO returns for this basket.
            db.basketIngredientDao().findAllForBasketItemId(basket.id).first()
                .also { SyncHelper.setIngredientAsDone(db, listOf(it), true, true) }
        }

        val work = OneTimeWorkRequest.from(ShoppingListBasketItemSyncWork::class.java)
        WorkManager.getInstance(app).enqueue(work)
        // isFinished also holds for failed and cancelled work, so the next line checks for success
        // separately.
        idleUntil { WorkManager.getInstance(app).getWorkInfoById(work.id).get()?.state?.isFinished == true }

        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state)
        val remote = rest.getBasketItems("recipe,ingredients").execute().body()!!.content.single()
        // Sorting puts the ticked ingredient first, since true sorts after false and the order is
        // descending. With two ingredients, the expected list reads ticked, then not ticked.
        assertEquals(listOf(true, false), remote.ingredients.sortedByDescending { it.id == ingredient.id }.map { it.done })
        runBlocking(Dispatchers.IO) {
            assertEquals(listOf(basket.id), db.basketItemDao().findAll().map { it.id })
            // An empty list here shows that nothing is left waiting for synchronisation.
            assertTrue(db.basketIngredientDao().findAllToBeSynchronized().isEmpty())
        }
    }

    @Test
    fun `the sync work keeps a shopping list of more than 100 recipes`() {
        val app = RuntimeEnvironment.getApplication()
        StandInAccount.logInPaid("big-shopper@test.example")
        // 101 recipes put on the shopping list, as ShoppingHelper stores them.
        val rest = App.instance.injection.restService
        // 101 is one more than the 100 in the test name.
        val baskets = (1..101).map {
            rest.createRecipeBasket(1, "recipe,ingredients", RecipeBasketV1Dto.builder().withPortions(2).build()).execute().body()!!
        }
        val db = LegacyDatabase.getInstance(app)
        runBlocking(Dispatchers.IO) { SyncHelper.store(db, baskets.map { TransformationsV1.fromRecipeBasketDto(it) }) }

        val work = OneTimeWorkRequest.from(ShoppingListBasketItemSyncWork::class.java)
        WorkManager.getInstance(app).enqueue(work)
        idleUntil { WorkManager.getInstance(app).getWorkInfoById(work.id).get()?.state?.isFinished == true }

        runBlocking(Dispatchers.IO) {
            // containsAll passes as long as every created basket is still stored, whatever else
            // the table holds.
            assertTrue(db.basketItemDao().findAll().map { it.id }.containsAll(baskets.map { it.id }))
        }
    }
}
