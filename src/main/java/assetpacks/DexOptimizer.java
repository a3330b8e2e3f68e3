/*
 * Contract for optimizing dex content into a directory, returning whether it worked.
 */
package assetpacks;

import java.io.File;

public interface DexOptimizer {
    boolean optimizeDex(Object zip, File newDir, File oldDir);
}
