/*
 * Renders EmptyErrorViewRefreshContent inside a Row in a Robolectric ComponentActivity and checks
 * where the Refresh text starts.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.foundation.layout.Row
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertLeftPositionInRootIsEqualTo
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyErrorViewRefreshContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheRefreshIconAndWord() {
        // createEmptyComposeRule starts no activity, so the test builds one and sets its content;
        // the rule then finds that composition.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { Row { EmptyErrorViewRefreshContent() } }

        // The icon has no semantics of its own: it shows as the 24dp it takes ahead of the word.
        compose.onNodeWithText("Refresh").assertLeftPositionInRootIsEqualTo(24.dp)
    }
}
