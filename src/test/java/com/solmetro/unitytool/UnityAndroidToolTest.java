/*
 * Checks UnityAndroidTool's asset reading, lookup, listing and copying against the real settings
 * asset, then compares the copies byte for byte with the asset.
 */
package com.solmetro.unitytool;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solrotra.fh.thirdsdk.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The asset calls on the app's own assets, with UnityPlayer.currentActivity set by the launch. */
@RunWith(RobolectricTestRunner.class)
public class UnityAndroidToolTest {

    @Rule
    public TemporaryFolder sdCard = new TemporaryFolder();

    @Test
    public void readsListsAndCopiesAssets() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();

        byte[] settings = UnityAndroidTool.LoadFromAssets("thirdsdk/sdk_config.properties");
        assertTrue(new String(settings, UTF_8).contains("md_id=1001"));
        // A missing asset yields null rather than an exception.
        assertNull(UnityAndroidTool.LoadFromAssets("thirdsdk/missing.properties"));
        // The name here carries a trailing space, and FileExists is expected to find the file
        // anyway.
        assertTrue(UnityAndroidTool.FileExists("thirdsdk", "sdk_config.properties "));
        assertFalse(UnityAndroidTool.FileExists("thirdsdk", "missing.properties"));
        // Listing returns bare file names within the folder, not paths.
        assertArrayEquals(new String[] {"sdk_config.properties"}, UnityAndroidTool.GetFileList("thirdsdk"));

        String fileCopy = sdCard.getRoot() + "/file/";
        // Given a single asset, the copy lands in the target folder under its own file name.
        UnityAndroidTool.CopyAssetFilesToSDCard(fileCopy, "thirdsdk/sdk_config.properties");
        assertArrayEquals(settings, Files.readAllBytes(Paths.get(fileCopy, "sdk_config.properties")));
        String folderCopy = sdCard.getRoot() + "/folder/";
        // Given a folder, each file in it is copied directly into the target folder.
        UnityAndroidTool.CopyAssetFilesToSDCard(folderCopy, "thirdsdk");
        assertArrayEquals(settings, Files.readAllBytes(Paths.get(folderCopy, "sdk_config.properties")));
    }
}
