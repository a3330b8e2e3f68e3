/*
 * Adds a throwable as suppressed unless it is the very same object, which Throwable.addSuppressed
 * rejects with an exception.
 */
package assetpacks;

final class ThrowableHelper {
    private ThrowableHelper() {
    }

    static void addSuppressed(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }
}
