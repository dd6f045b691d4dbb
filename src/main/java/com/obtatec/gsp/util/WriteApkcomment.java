/*
 * Reads the channel name stored as JSON in the installed APK's zip comment. readApkComentInfo gets
 * the comment from readZipComment, which uses ZipFile on API 19 and later. On older versions it
 * scans the file's tail bytes by hand. The "channel" field of the parsed comment is returned.
 */
package com.obtatec.gsp.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class WriteApkcomment {
    private final static String TAG = "WriteApkcomment";

    // 从apk中获得渠道号
    public static String readApkComentInfo(Context context) {
        String channel = "";
        try {
            String comment = readZipComment(context);
            GnLogUtil.d("渠道号原始数据:" + comment);
            // A null or non-JSON comment throws here and is caught, leaving the channel empty.
            // optString also returns an empty string when the key is absent.
            JSONObject jsonObject = new JSONObject(comment);
            channel = jsonObject.optString("channel");
        } catch (Exception e) {
            GnLogUtil.i(TAG, "Exception------" + e.getMessage());
        }
        return channel;
    }

    public static String readZipComment(Context context) {
        String apkPath = context.getPackageCodePath();
        String comment;
        // ZipFile.getComment exists only from API 19, which is why older versions need the manual
        // scan.
        if (Build.VERSION.SDK_INT >= 19) {
            comment = readZipCommentAboveKitKat(apkPath);
        } else {
            comment = readZipCommentBelowKitKat(apkPath);
        }
        return comment;
    }

    @TargetApi(19)
    private static String readZipCommentAboveKitKat(String apkPath) {
        String comment = "";
        try {
            ZipFile zf = new ZipFile(apkPath);
            comment = zf.getComment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comment;
    }

    /**
     * Reads at most the last 8192 bytes: a 5,000,000-byte file skips 4,991,808 bytes, and a
     * smaller file is read whole. The method returns null when nothing could be read.
     */
    private static String readZipCommentBelowKitKat(String apkPath) {
        FileInputStream inputStream = null;
        String comment = null;
        try {
            File file = new File(apkPath);
            int fileLength = (int) file.length();
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[Math.min(fileLength, 8192)];
            inputStream.skip(fileLength - buffer.length); // 跳到文件倒数第buffer.length处开始读
            int readNumber = inputStream.read(buffer);
            if (readNumber > 0) {
                comment = getZipCommentFromBuffer(buffer, readNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return comment;
    }

    private static String getZipCommentFromBuffer(byte[] data, int length) {
        byte[] zipEndSignature = new byte[] { 0x50, 0x4b, 0x5, 0x6 }; // PK打头
        int mi = Math.min(data.length, length);
        // The scan starts 26 bytes before the end of the read data and walks backwards, so the
        // signature nearest the end wins. With 8192 bytes read, it starts at index 8166.
        int answer = mi - zipEndSignature.length - 22;
        for (int i = answer; i >= 0; --i) {
            boolean isZipEnd = true;
            for (int j = 0; j < zipEndSignature.length; j++) {
                if (data[i + j] != zipEndSignature[j]) {
                    isZipEnd = false;
                    break;
                }
            }
            if (isZipEnd) {
                final int bv1 = data[i + 20];
                final int bv2 = data[i + 22];
                // The length is data[i+20] plus 256 times data[i+22]; for 30 and 0 that is 30
                // bytes. The text is taken from i+22 and clipped to the bytes actually read.
                final int commentSize = bv1 + (bv2 * 256);
                // bv2左移8位
                int offset = i + 22;
                return new String(data, offset, Math.min(commentSize, mi - offset));
            }
        }
        // When no signature is found in range, the result is an empty string, not null.
        return "";
    }
}
