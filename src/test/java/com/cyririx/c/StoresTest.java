/*
 * Robolectric tests of the two stores. DataCache returns one shared instance whose put gives true
 * and replaces the earlier value for a key. FileStore makes a CameraWithStickers folder in
 * external storage when it is constructed, writes there by file name, and getFile returns the same
 * file.
 */
package com.cyririx.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void dataCacheIsSharedAndPutOverwrites() {
        DataCache cache = DataCache.getInstance();
        assertTrue(cache.put("key", "one"));
        assertTrue(cache.put("key", "two"));
        assertSame(cache, DataCache.getInstance());
        assertEquals("two", DataCache.getInstance().get("key"));
    }

    @Test
    public void fileStoreWritesInItsFolderWhereGetFileFindsIt() throws Exception {
        FileSource store = new FileStore(RuntimeEnvironment.getApplication());
        File folder = new File(Environment.getExternalStorageDirectory(), "CameraWithStickers");
        // The folder exists straight after construction, before any write.
        assertTrue(folder.isDirectory());
        try (OutputStream out = store.openOutputStream("note.txt")) {
            out.write("hello".getBytes());
        }
        File file = store.getFile("note.txt");
        // getFile resolves a bare name inside the same folder that openOutputStream wrote to.
        assertEquals(folder, file.getParentFile());
        assertEquals("hello", new String(Files.readAllBytes(file.toPath())));
    }
}
