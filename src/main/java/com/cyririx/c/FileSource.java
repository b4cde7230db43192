/*
 * Names used with getFile and openOutputStream refer to the same folder, so a written file is
 * found again.
 */
package com.cyririx.c;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Names and writes files by name in a store's folder.
 */
public interface FileSource {
    File getFile(String filename);

    OutputStream openOutputStream(String filepath) throws FileNotFoundException;
}
