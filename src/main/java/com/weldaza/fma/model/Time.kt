package com.weldaza.fma.model

import java.util.Date

/** A start time the user picked; only its time of day counts. */
data class Time(val dateTime: Date)
