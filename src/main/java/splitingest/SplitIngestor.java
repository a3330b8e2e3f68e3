/*
 * Ingests a list of split intents, reporting progress to a callback.
 */
package splitingest;

import android.content.Intent;

import java.util.List;

public interface SplitIngestor {
    void ingest(List<Intent> list, IngestCallback ingestCallback);
}
