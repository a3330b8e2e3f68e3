/*
 * Pairs a string resource with a color resource to label a primary action.
 */
package appointment

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class PrimaryActionLabel(@StringRes val text: Int, @ColorRes val color: Int)
