/*
 * Carries the split file storage for a context, which SplitCompat reads. forContext builds a new
 * one on each call.
 */
package splitcompat;

import android.content.Context;

public final class SplitHelper {
    final FileStorage fileStorage;

    private SplitHelper(FileStorage fileStorage) {
        this.fileStorage = fileStorage;
    }

    public static SplitHelper forContext(Context context) {
        return new SplitHelper(new FileStorage(context));
    }
}
