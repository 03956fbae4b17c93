/*
 * Stand-in for the host's file helpers. Failures are logged, not thrown.
 */
package cn.uc.gamesdk.utils.stream;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    private static final String TAG = "FileUtil";

    private FileUtil() {
    }

    public static boolean exist(String path) {
        return path != null && new File(path).exists();
    }

    /** Makes the directory and its missing parents. */
    public static void ensureDir(String path) {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot make directory " + path);
        }
    }

    /** Copies the asset to target; an existing target is kept unless overwrite is set. */
    public static void copyAssetFile(AssetManager assets, String assetName, String target, boolean overwrite) {
        File targetFile = new File(target);
        if (targetFile.exists() && !overwrite) {
            return;
        }
        File parent = targetFile.getParentFile();
        if (parent != null) {
            ensureDir(parent.getPath());
        }
        try (InputStream in = assets.open(assetName); OutputStream out = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot copy asset " + assetName + " to " + target, e);
        }
    }
}
