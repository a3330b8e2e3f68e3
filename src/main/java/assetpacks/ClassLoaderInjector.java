/*
 * Contract for loading extra dex files into a class loader or replacing its dex elements.
 */
package assetpacks;

import java.io.File;
import java.util.Set;

public interface ClassLoaderInjector {
    boolean injectDexFiles(ClassLoader classLoader, File file, File zipFile, boolean extract);
    void replaceDexElements(ClassLoader loader, Set<File> zipFiles);
}
