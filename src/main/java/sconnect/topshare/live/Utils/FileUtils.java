/*
 * Holds only a cache file name constant and fields for a context, an instance and a cache path.
 */
package sconnect.topshare.live.Utils;

import android.content.Context;

public class FileUtils {
    private static String TAG = FileUtils.class.toString();
    public static final String FILE_NAME = "cache_file";
    private Context context;
    private static FileUtils instance;
    private static String cachePath;

}
