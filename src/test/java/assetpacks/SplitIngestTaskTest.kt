/*
 * Runs the split ingest task under Robolectric against split files served by a test content
 * provider. Ingest throws until split-compat install has run. After install, valid APK splits
 * leave staging, land in the splits directory and are reported as completed, then verified. A
 * split that is not a zip is reported as error -11 and nothing is moved.
 */
package assetpacks

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import splitcompat.FileStorage
import splitcompat.SplitCompat
import splitcompat.SplitHelper
import splitingest.IngestCallback
import java.io.File
import java.util.concurrent.Executor
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class SplitIngestTaskTest {
    /**
     * Serves each content URI's path as a read-only file, so a split's data URI points straight at
     * its cache file.
     */
    class SplitFiles : ContentProvider() {
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)

        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val context = RuntimeEnvironment.getApplication()
    private val storage = FileStorage(context)
    /**
     * The executor runs each job on the calling thread, so ingest has finished before the asserts
     * run.
     */
    private val task = SplitIngestTask(context, Executor { it.run() }, SplitValidator(), storage, SplitHelper.forContext(context))
    private val heard = mutableListOf<String>()
    private val callback = object : IngestCallback {
        override fun onCompleted() { heard += "completed" }
        override fun onVerified() { heard += "verified" }
        override fun onError(error: Int) { heard += "error $error" }
    }

    init {
        // Registers the provider under the splits authority on which split() builds its URIs.
        Robolectric.setupContentProvider(SplitFiles::class.java, "splits")
    }

    /**
     * Builds a split source in the cache dir: a zip with one manifest entry when apk is true,
     * plain text otherwise. It returns an intent carrying the file's content URI and the split id.
     */
    private fun split(id: String, apk: Boolean): Intent {
        val file = File(context.cacheDir, "$id.source")
        if (apk) {
            ZipOutputStream(file.outputStream()).use {
                it.putNextEntry(ZipEntry("AndroidManifest.xml"))
                it.write(id.toByteArray())
            }
        } else {
            file.writeText(id)
        }
        return Intent().setData(Uri.parse("content://splits" + file.path)).putExtra("split_id", id)
    }

    @Test
    fun ingestInSplitCompatModeMovesValidSplitsIntoPlaceAndVerifiesThem() {
        val splits = listOf(split("config.en", true), split("feature", true))
        // Before install has run, ingest is refused with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { task.ingest(splits, callback) }

        // Install turns on split-compat mode for this process; its returned result is not checked
        // here.
        SplitCompat.install(SplitHelper.forContext(context))
        task.ingest(splits, callback)

        assertEquals(listOf("completed", "verified"), heard)
        // Staging ends empty because both staged files were moved into the splits directory.
        assertEquals(0, storage.stagingDir.list()!!.size)
        assertEquals(true, storage.getFinalFile(File("config.en.apk")).exists())
        assertEquals(true, storage.getFinalFile(File("feature.apk")).exists())
    }

    @Test
    fun invalidSetIsReportedAndNotMoved() {
        // Runs the ingest task object directly on this thread with one split that is plain text,
        // not a zip.
        IngestTask(task, listOf(split("config.en", false)), callback).run()

        // The invalid set reports only error -11, with neither completed nor verified.
        assertEquals(listOf("error -11"), heard)
        assertEquals(false, storage.getFinalFile(File("config.en.apk")).exists())
    }
}
