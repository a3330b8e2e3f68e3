/*
 * Copies split files delivered as content URIs into local storage, validates them, and moves them
 * into place, reporting the outcome through an IngestCallback. ingest checks for SplitCompat mode
 * and queues an IngestTask on the executor. ingestIntents does the work while holding an exclusive
 * file lock, so ingestions that share the lock file do not overlap. Its result is 0 for success,
 * -11 when validation fails, -13 on any exception, or null when the lock is held elsewhere.
 * ingestAndNotify maps that result to the callback, and verifySplits separately reports -12 if
 * installing the splits through SplitCompat fails.
 */
package assetpacks;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.support.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import splitcompat.FileStorage;
import splitcompat.SplitCompat;
import splitcompat.SplitHelper;
import splitingest.IngestCallback;
import splitingest.SplitIngestor;

public final class SplitIngestTask implements SplitIngestor {
    final Context context;
    private final Executor executor;
    /**
     * Supplies the lock file, the staging directory and the split, temp and final file paths used
     * during ingestion.
     */
    private final FileStorage fileStorage;
    private final SplitHelper splitHelper;
    /**
     * Checks the staged files before they are moved into place; any exception it throws counts as
     * a failed check.
     */
    final SplitValidator validator;

    public SplitIngestTask(Context context, Executor executor, SplitValidator validator, FileStorage fileStorage, SplitHelper splitHelper) {
        this.context = context;
        this.fileStorage = fileStorage;
        this.validator = validator;
        this.executor = executor;
        this.splitHelper = splitHelper;
    }

    // Loads the ingested splits and reports whether that worked.
    static void verifySplits(SplitIngestTask task, IngestCallback ingestCallback) {
        boolean installed;
        try {
            // An exception and a false result are both reported as -12, so the callback cannot
            // tell them apart.
            installed = SplitCompat.install(SplitHelper.forContext(task.context));
        } catch (Exception e) {
            ingestCallback.onError(-12);
            return;
        }
        if (!installed) {
            ingestCallback.onError(-12);
            return;
        }
        ingestCallback.onVerified();
    }

    // Ingests the given splits and reports the result; a null result is not reported.
    static void ingestAndNotify(SplitIngestTask task, List<Intent> list, IngestCallback ingestCallback) {
        Integer result = task.ingestIntents(list);
        if (result == null) {
            return;
        }
        if (result == 0) {
            ingestCallback.onCompleted();
            return;
        }
        ingestCallback.onError(result);
    }

    @Nullable
    final Integer ingestIntents(List<Intent> list) {
        try {
            // Opening in "rw" mode creates the lock file if needed and gives a writable channel,
            // which an exclusive tryLock requires; if the file cannot be opened, the outer catch
            // returns -13.
            FileChannel channel = new RandomAccessFile(this.fileStorage.lockFile(), "rw").getChannel();
            Integer result = null;
            try {
                FileLock fileLock = null;
                try {
                    // tryLock returns null when another process holds the lock and throws
                    // OverlappingFileLockException when this process already holds it; both cases
                    // leave fileLock null.
                    fileLock = channel.tryLock();
                } catch (OverlappingFileLockException unused) {
                }
                // Without the lock nothing is ingested and null is returned.
                if (fileLock != null) {
                    int status;
                    try {
                        for (Intent intent : list) {
                            String splitId = intent.getStringExtra("split_id");
                            AssetFileDescriptor descriptor = this.context.getContentResolver().openAssetFileDescriptor(intent.getData(), "r");
                            File splitFile = this.fileStorage.getSplitFile(splitId);
                            // Skip splits that are already complete or already being staged.
                            if (splitFile.exists() && splitFile.length() == descriptor.getLength()
                                    || this.fileStorage.getTempFile(splitId).exists()) {
                                descriptor.close();
                                continue;
                            }
                            BufferedInputStream bufferedInputStream = new BufferedInputStream(descriptor.createInputStream());
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(splitFile);
                                try {
                                    // Copies in 4096-byte chunks until read reports end of stream;
                                    // a 5000-byte split takes one full chunk and then one of 904
                                    // bytes.
                                    byte[] buffer = new byte[4096];
                                    while (true) {
                                        int read = bufferedInputStream.read(buffer);
                                        if (read <= 0) {
                                            break;
                                        }
                                        fileOutputStream.write(buffer, 0, read);
                                    }
                                } catch (Throwable writeError) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (Throwable closeError) {
                                        ThrowableHelper.addSuppressed(writeError, closeError);
                                    }
                                    throw writeError;
                                }
                                fileOutputStream.close();
                            } catch (Throwable readError) {
                                try {
                                    bufferedInputStream.close();
                                } catch (Throwable closeError) {
                                    ThrowableHelper.addSuppressed(readError, closeError);
                                }
                                throw readError;
                            }
                            bufferedInputStream.close();
                        }
                        File[] listFiles = this.fileStorage.getStagingDir().listFiles();
                        boolean valid;
                        try {
                            // Names are checked only if the file check passes, and an exception
                            // from either check counts as invalid, giving -11.
                            valid = this.validator.validateFiles(listFiles) && this.validator.validateNames(listFiles);
                        } catch (Exception e) {
                            valid = false;
                        }
                        if (!valid) {
                            status = -11;
                        } else {
                            // The directory is listed again and sorted by path, since File
                            // compares by pathname.
                            File[] stagedFiles = this.fileStorage.getStagingDir().listFiles();
                            Arrays.sort(stagedFiles);
                            // Move the staged files into place in reverse sorted order.
                            for (int i = stagedFiles.length - 1; i >= 0; i--) {
                                File file = stagedFiles[i];
                                file.renameTo(this.fileStorage.getFinalFile(file));
                            }
                            status = 0;
                        }
                    } catch (Exception e) {
                        // Any exception while opening, copying, validating or moving ends as -13,
                        // and the lock is still released below.
                        status = -13;
                    }
                    result = status;
                    fileLock.release();
                }
            } catch (Throwable error) {
                try {
                    // A Throwable that is not an Exception skips the release above; closing the
                    // channel here also drops the lock.
                    channel.close();
                } catch (Throwable closeError) {
                    ThrowableHelper.addSuppressed(error, closeError);
                }
                throw error;
            }
            channel.close();
            return result;
        } catch (Exception e) {
            return -13;
        }
    }

    @Override
    public final void ingest(List<Intent> list, IngestCallback ingestCallback) {
        // Outside SplitCompat mode this throws IllegalStateException before anything is queued;
        // otherwise the work runs wherever the executor runs it.
        if (!SplitCompat.isSplitCompatMode()) {
            throw new IllegalStateException("Ingestion should only be called in SplitCompat mode.");
        }
        this.executor.execute(new IngestTask(this, list, ingestCallback));
    }
}
