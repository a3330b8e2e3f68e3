package splitcompat;

import java.io.IOException;

import assetpacks.SplitValidator;

/**
 * Not the class loader work of real split compat: install switches this process into split-compat
 * mode and tells whether every installed split opens as an APK.
 */
public final class SplitCompat {
    /**
     * volatile so a mode set on one thread is seen on every other thread.
     */
    private static volatile boolean splitCompatMode;

    private SplitCompat() {
    }

    public static boolean install(SplitHelper helper) {
        // Set before validation, so the mode stays on even when validation fails or throws.
        splitCompatMode = true;
        try {
            return new SplitValidator().validateFiles(helper.fileStorage.getSplitsDir().listFiles());
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isSplitCompatMode() {
        return splitCompatMode;
    }
}
