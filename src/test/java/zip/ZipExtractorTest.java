package zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipExtractorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void refusesEntryOutsideTheWorldFolder() throws Exception {
        File archive = folder.newFile("map.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("../Sky Island2/level.dat"));
            zip.write("escaped".getBytes());
            zip.closeEntry();
        }
        File world = new File(folder.getRoot(), "worlds/Sky Island");
        try {
            new ZipExtractor(archive.getPath(), world.getPath() + "/").extract();
            fail("an entry outside the world folder was extracted");
        } catch (IOException expected) {
            assertEquals("Entry is outside of the target dir: ../Sky Island2/level.dat", expected.getMessage());
        }
        assertFalse(new File(folder.getRoot(), "worlds/Sky Island2").exists());
    }
}
