/*
 * Resolves file names against a CameraWithStickers folder in external storage root. The
 * constructor creates that folder if it is absent, and both methods join the folder path and the
 * name by string concatenation.
 */
package com.cyririx.c;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class FileStore implements  FileSource {
    public String folderPath;
    AssetManager assets;
    public FileStore(Context context){
        assets = context.getAssets();
        // Ends with a separator, so names are appended directly; a name with subfolders such as
        // "a/b.png" resolves beneath this folder.
        folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
               File.separator + "CameraWithStickers" + File.separator;
        File file = new File(Environment.getExternalStorageDirectory(),
               "CameraWithStickers");
       if (!file.exists()) {
           if (!file.mkdirs()) {
               // failure to create the folder is ignored
           }
       }
    }
    @Override
    public File getFile(String filename){
        return new File(folderPath + filename);
    }
    @Override
    public  OutputStream openOutputStream(String filepath) throws FileNotFoundException {
        // Creates the file, or truncates an existing one; throws FileNotFoundException if the
        // folder could not be made.
        return new FileOutputStream(folderPath + filepath);
    }
}
