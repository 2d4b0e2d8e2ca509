/*
 * Checks ZipUtils against a three-entry zip built in memory. The zip is used once as a file on
 * disk, where the test lists the entry names as an ordered list and reads one entry by name. It is
 * used once more as a raw stream, where one entry is copied out to a file.
 */
package com.allero.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsFileEntriesOpensOneByNameAndCopiesOneOut() throws Exception {
        // The helper takes alternating entry names and contents and returns plain bytes, so the
        // same archive can be written to disk here and wrapped again below.
        byte[] zip = WPStorageManagerTest.zip("booklist.txt", "Hymns of Praise", "praise/1.txt", "Holy, holy", "praise/2.txt", "Amazing grace");
        File zipFile = tmp.newFile("hymns.zip");
        Files.write(zipFile.toPath(), zip);

        ZipUtils zipUtils = new ZipUtils(zipFile.getAbsolutePath());
        assertEquals(Arrays.asList("booklist.txt", "praise/1.txt", "praise/2.txt"), zipUtils.getEntryNames());
        try (InputStream is = zipUtils.getEntryInputStream("praise/2.txt")) {
            assertEquals("Amazing grace", new String(is.readAllBytes()));
        }
        zipUtils.close();

        File out = tmp.newFile("1.txt");
        try (FileOutputStream fout = new FileOutputStream(out)) {
            // Each call gets a fresh ByteArrayInputStream, so the second search starts at the
            // archive's beginning however far the first one read.
            assertTrue(ZipUtils.copyZipEntryOut(new ByteArrayInputStream(zip), "praise/1.txt", fout));
            // praise/3.txt is not in the archive, so the call must answer false and add nothing to
            // the file.
            assertFalse(ZipUtils.copyZipEntryOut(new ByteArrayInputStream(zip), "praise/3.txt", fout));
        }
        assertEquals("Holy, holy", new String(Files.readAllBytes(out.toPath())));
    }
}
