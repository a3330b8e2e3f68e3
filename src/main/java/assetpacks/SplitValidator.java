package assetpacks;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * A staged set is valid when every file is a non-empty APK (a zip) named after its split id.
 */
public class SplitValidator {
    public boolean validateFiles(File[] files) throws IOException {
        for (File file : files) {
            // An empty file fails here too: it is no zip.
            new ZipFile(file).close();
        }
        // Returns true or throws; it never returns false.
        return true;
    }

    public boolean validateNames(File[] files) {
        for (File file : files) {
            String name = file.getName();
            // A name that is only ".apk" is rejected: "base.apk" passes, ".apk" does not.
            if (!name.endsWith(".apk") || name.length() == ".apk".length()) {
                return false;
            }
        }
        return true;
    }
}
