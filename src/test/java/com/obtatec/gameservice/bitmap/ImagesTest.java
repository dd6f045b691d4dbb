/*
 * Tests three image helpers after startGame. The bitmap cache must fetch a served PNG over HTTP
 * once and answer later lookups from the cache, and the compressor must save a large picture as a
 * file of at most a byte limit. The image picker must start the permission activity while storage
 * reading is denied and a pick intent once it is granted. picture builds a seeded speckled bitmap
 * and encode turns it into bytes for the server or for a source file.
 */
package com.obtatec.gameservice.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.platform.PlatformServer;
import com.obtatec.gameservice.ServiceTestSupport;
import com.obtatec.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    @Test
    public void bitmapCacheDownloadsAnImageOnceAndAnswersLaterLoadsFromTheCache() throws Exception {
        ServiceTestSupport.startGame();
        final byte[] png = encode(picture(40, 40), Bitmap.CompressFormat.PNG);
        // A one-element counter the route callback can increment; the test ends by expecting
        // exactly one request.
        final int[] requests = {0};
        PlatformServer server = PlatformServer.start();
        server.route("img.test.example/icon.png", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) {
                requests[0]++;
                return png;
            }
        });
        // The nanoTime query parameter makes the URL new on each run, so no entry cached earlier
        // can answer it.
        String url = server.baseUrl() + "/img.test.example/icon.png?v=" + System.nanoTime();

        // The cache is empty before the first fetch and filled after it; the second fetch must
        // then be served without a second request.
        assertNull(BitmapCache.getCachedBitmap(url));
        assertNotNull(BitmapCache.fetchBitmap(url));
        assertNotNull(BitmapCache.getCachedBitmap(url));
        assertNotNull(BitmapCache.fetchBitmap(url));
        assertEquals(1, requests[0]);
    }

    @Test
    public void bitmapCompressorKeepsASavedPictureUnderItsByteLimit() throws Exception {
        ServiceTestSupport.startGame();
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(source);
        out.write(encode(picture(1080, 1920), Bitmap.CompressFormat.PNG));
        // The source file is closed before saveScaledBitmap reads it by path.
        out.close();
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");

        // The call takes the source path, the target file, the picture's own 1080 by 1920
        // dimensions and a 100,000-byte limit; the saved file must be non-empty and no larger than
        // that limit.
        assertTrue(BitmapCompressor.saveScaledBitmap(source.getPath(), saved, 1080, 1920, 100000));
        assertTrue(saved.length() > 0 && saved.length() <= 100000);
    }

    @Test
    public void imagePickerAsksForTheStoragePermissionBeforeItPicks() throws Exception {
        Activity game = ServiceTestSupport.startGame();
        // While the read permission is denied, picking must start PermissionActivity instead of a
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImagePicker.pickImage(game);
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), asked.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImagePicker.pickImage(game);
        // Once the permission is granted, the picker is started for a result on the game activity
        // with ACTION_PICK.
        Intent picked = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picked.getAction());
    }

    private static Bitmap picture(int width, int height) {
        // Seed 1 gives the same picture on every run. Only every fourth pixel in each direction is
        // set, so a 40 by 40 picture gets 10 by 10, or 100, random pixels and the rest keep the
        // initial value.
        Random random = new Random(1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y += 4) {
            for (int x = 0; x < width; x += 4) {
                bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        return bitmap;
    }

    private static byte[] encode(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 100 is passed; PNG is lossless, so the value only affects lossy formats.
        bitmap.compress(format, 100, bytes);
        return bytes.toByteArray();
    }
}
