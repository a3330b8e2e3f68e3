package wa;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Not the class loader work of real split compat: install switches this process into split-compat
 * mode and tells whether every installed split opens as an APK.
 */
public final class SplitCompat {
    private static volatile boolean splitCompatMode;

    private SplitCompat() {
    }

    public static boolean install(SplitHelper helper) {
        splitCompatMode = true;
        File[] splits = helper.fileStorage.getSplitsDir().listFiles();
        try {
            for (File split : splits) {
                new ZipFile(split).close();
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public static boolean isSplitCompatMode() {
        return splitCompatMode;
    }
}
