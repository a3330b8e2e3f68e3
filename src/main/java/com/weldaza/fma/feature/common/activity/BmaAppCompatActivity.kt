/*
 * Base activity that wraps its base context and reports each start and stop to the New Relic
 * application state monitor. On each start it also records itself as the current activity and
 * tracks a screen by class name. The trace field and _nr_setTrace let the New Relic agent attach a
 * Trace to the instance.
 */
package com.weldaza.fma.feature.common.activity

import activitytracking.CurrentActivity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.weldaza.fma.util.ScreenTracker
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import contextwrap.wrapBaseContext

@Instrumented
abstract class BmaAppCompatActivity : AppCompatActivity(), TraceFieldInterface {
    override fun _nr_setTrace(trace: Trace?) {
        try {
            this.trace = trace
        } catch (e: Exception) {

        }
    }

    @JvmField
    var trace: Trace? = null

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context is passed up, so lookups through the base context use it.
        super.attachBaseContext(newBase.wrapBaseContext())
    }

    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        // This is set after super.onStart, so the activity counts as current only once it has
        // started. The screen name is the concrete subclass's simple name.
        CurrentActivity.set(this)
        ScreenTracker.trackScreen(javaClass.simpleName)
    }

    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        // Cleared on stop so no stopped activity stays referenced as current, unless another
        // activity has started since and is current now.
        if (CurrentActivity.get() === this) CurrentActivity.set(null)
    }
}
