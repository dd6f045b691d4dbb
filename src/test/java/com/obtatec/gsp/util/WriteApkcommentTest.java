/*
 * Checks that the channel is read from the comment of the package's zip file. The helper writes a
 * small zip with one entry and optionally sets a JSON comment. It returns a context whose
 * getPackageCodePath points at that file, so the reader opens it as if it were the installed
 * package.
 */
package com.obtatec.gsp.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WriteApkcommentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context apk(String comment) throws Exception {
        final File file = folder.newFile();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write(new byte[]{1, 2, 3});
        zip.closeEntry();
        // Without this call the zip has no comment, which is the case the second assertion expects
        // to yield an empty string.
        if (comment != null) {
            zip.setComment(comment);
        }
        zip.close();
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageCodePath() {
                return file.getPath();
            }
        };
    }

    @Test
    public void channelComesFromTheApkCommentOrIsEmpty() throws Exception {
        assertEquals("C1024", WriteApkcomment.readApkComentInfo(apk("{\"channel\":\"C1024\"}")));
        assertEquals("", WriteApkcomment.readApkComentInfo(apk(null)));
    }
}
