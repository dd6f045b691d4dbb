package com.obtatec.pay.third;

import java.io.File;

public class GnCreateOrderUtils {

    /** Whether a file or directory exists at the path (the pay environment's marker folders). */
    public static boolean isFileExit(String path) {
        // True for directories as well as for files.
        return new File(path).exists();
    }
}
