// Stand-in for the MDC Compose theme adapter (not served): applies MaterialTheme with its defaults.
package com.google.android.material.composethemeadapter

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The library's MdcTheme reads colours, type and shapes from the Context's XML theme; this one
 * never does.
 */
@Composable
fun MdcTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
