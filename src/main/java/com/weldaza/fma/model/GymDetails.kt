/*
 * Wraps the gym's optional access key behind an accessor.
 */
package com.weldaza.fma.model

class GymDetails(private val accessKey: String?) {
    fun accessKey() = accessKey
}
