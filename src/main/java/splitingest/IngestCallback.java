/*
 * Reports an ingest's completion, its verification or an integer error code.
 */
package splitingest;

public interface IngestCallback {
    void onCompleted();

    void onVerified();

    void onError(int error);
}
