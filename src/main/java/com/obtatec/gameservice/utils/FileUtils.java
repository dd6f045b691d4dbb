/*
 * Thin wrappers that return the result of java.io.File operations, plus copying a file or stream
 * into a destination file, with failure reported as false instead of thrown.
 */
package com.obtatec.gameservice.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    public static boolean setLastModified(File file, long time) {
        return file.setLastModified(time);
    }

    public static boolean renameFile(File oldFile,File newFile) {
        return oldFile.renameTo(newFile);
    }

    public static boolean makeDirs(File file) {
        return file.mkdirs();
    }

    public static boolean createNewFile(File file) throws IOException {
        return file.createNewFile();
    }

    public static boolean copyFile(File source, File dest) {
        boolean result = false;
        try {
            // Opening a missing source throws FileNotFoundException, an IOException, so it also
            // yields false.
            InputStream in = new FileInputStream(source);
            try {
                result = copyStreamToFile(in, dest);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    public static boolean copyStreamToFile(InputStream inputStream, File outFile) {
        try {
            // Any existing destination is removed before it is rewritten.
            if (outFile.exists()) {
                deleteFile(outFile);
            }
            FileOutputStream out = new FileOutputStream(outFile);
            try {
                byte[] buf = new byte[4096];
                int len;
                // read returns -1 at end of stream; a read of 0 bytes just loops again.
                while ((len = inputStream.read(buf)) >= 0) {
                    out.write(buf, 0, len);
                }
                // The stream passed in is left open, so the caller owns and closes it.
                return true;
            } finally {
                try {
                    out.flush();
                }catch(IOException e){
                    
                }
                try {
                    // Forces the written bytes to storage before close; flush, sync and close each
                    // have their own catch so one failure does not skip the others, and true is
                    // still returned.
                    out.getFD().sync();
                }catch(IOException e){
                    
                }
                try {
                    out.close();
                }catch(IOException e){
                    
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
