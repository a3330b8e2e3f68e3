/*
 * Contract for extracting dex files from the given zips into a new directory.
 */
package assetpacks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public interface DexExtractor {
    Object[] extractDex(Object assetManager, ArrayList<File> zipFiles, File newDir, ArrayList<IOException> exceptions);
}
