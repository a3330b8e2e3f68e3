/*
 * Both fields are Compose state, so reading them during composition recomposes when they change.
 * next and previous keep the index within 0..count-1. With a count of 3, next from 2 stays at 2;
 * with a count of 0, the index stays at 0.
 */
package com.weldaza.fma.feature.home.presentation.composables

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Which of [count] promos shows, and whether its title does. */
class PromoState(private val count: Int = 1) {
    private var index by mutableStateOf(0)
    private var titleVisible by mutableStateOf(true)

    fun currentIndex() = index

    fun isTitleVisible() = titleVisible

    fun next() {
        if (index < count - 1) index++
    }

    fun previous() {
        if (index > 0) index--
    }

    fun toggleTitle() {
        titleVisible = !titleVisible
    }
}
