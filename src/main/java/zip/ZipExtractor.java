/*
 * Unpacks every entry of the archive at zipPath under the worldPath folder, in the archive's entry
 * order. Directory entries become folders. File entries are streamed through an 8192-byte buffer,
 * and the first IOException stops the run.
 */
package zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts a downloaded map archive into a world folder, entry by entry.
 */
public class ZipExtractor {
    public final String zipPath;
    public final String worldPath;

    public ZipExtractor(String zipPath, String worldPath) {
        this.zipPath = zipPath;
        this.worldPath = worldPath;
    }

    public void extract() throws IOException {
        File base = new File(worldPath);
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(base, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here as well, since an archive need not list a directory
                // entry before the files inside it.
                target.getParentFile().mkdirs();
                // Both streams close after each entry, even when a read or write fails. An
                // existing file at target is truncated and overwritten.
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    // read returns -1 at the end of the entry, and only the count actually read is
                    // written, so the last partial buffer is not padded.
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}
