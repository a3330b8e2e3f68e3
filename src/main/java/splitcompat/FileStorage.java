package splitcompat;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Split files under the app's files dir: copies are staged as {@code staging/<id>.apk}, then moved to
 * {@code splits/}; {@code tmp/<id>.tmp} marks a split another ingest is staging.
 */
public final class FileStorage {
    private final File root;

    public FileStorage(Context context) {
        this.root = new File(context.getFilesDir(), "splitcompat");
    }

    /**
     * createNewFile leaves an existing lock file in place rather than failing.
     */
    public File lockFile() throws IOException {
        File lock = new File(dir(root), "lock.tmp");
        lock.createNewFile();
        return lock;
    }

    /**
     * Directory getters create their directory first, so callers never have to.
     */
    public File getStagingDir() {
        return dir(new File(root, "staging"));
    }

    public File getSplitFile(String splitId) {
        return new File(getStagingDir(), splitId + ".apk");
    }

    /**
     * Unlike the other getters, this does not create the tmp directory.
     */
    public File getTempFile(String splitId) {
        return new File(new File(root, "tmp"), splitId + ".tmp");
    }

    /**
     * Keeps the staged name, so staging/x.apk moves to splits/x.apk.
     */
    public File getFinalFile(File stagedFile) {
        return new File(getSplitsDir(), stagedFile.getName());
    }

    File getSplitsDir() {
        return dir(new File(root, "splits"));
    }

    private static File dir(File dir) {
        dir.mkdirs();
        return dir;
    }
}
