/*
 * Wraps the caller's callback in one that forwards onCompleted, onVerified and onError unchanged.
 * After forwarding onCompleted, the wrapper starts verifySplits. Verification results go straight
 * to the caller's callback rather than back through this wrapper.
 */
package assetpacks;

import android.content.Intent;

import java.util.List;

import splitingest.IngestCallback;

/**
 * Runs one ingest; a completed one is followed by verifySplits, so the caller hears onCompleted then
 * onVerified or onError(-12).
 */
final class IngestTask implements Runnable {
    private final SplitIngestTask task;
    private final List<Intent> list;
    private final IngestCallback callback;

    IngestTask(SplitIngestTask task, List<Intent> list, IngestCallback callback) {
        this.task = task;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void run() {
        SplitIngestTask.ingestAndNotify(task, list, new IngestCallback() {
            @Override
            public void onCompleted() {
                callback.onCompleted();
                // Runs only after the caller has heard onCompleted, so completion always comes
                // before any verification result.
                SplitIngestTask.verifySplits(task, callback);
            }

            @Override
            public void onVerified() {
                callback.onVerified();
            }

            @Override
            public void onError(int error) {
                callback.onError(error);
            }
        });
    }
}
