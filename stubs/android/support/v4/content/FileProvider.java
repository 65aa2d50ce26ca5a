// Stand-in for support-v4's FileProvider (android.support.v4.content), absent from r7: only getUriForFile, which
// names the file as content://<authority>/<root>/<path below that root>; it is not a ContentProvider.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path = canonical(file);
        String[] names = {"files", "cache", "external_files", "external_cache", "external"};
        File[] roots = {context.getFilesDir(), context.getCacheDir(), context.getExternalFilesDir(null),
                context.getExternalCacheDir(), Environment.getExternalStorageDirectory()};
        // the most specific root that holds the file; a file under none of them goes under "root"
        String rootName = "root";
        String rootPath = "";
        for (int i = 0; i < roots.length; i++) {
            if (roots[i] == null) {
                continue;
            }
            String candidate = canonical(roots[i]);
            if ((path.equals(candidate) || path.startsWith(candidate + "/"))
                    && candidate.length() > rootPath.length()) {
                rootName = names[i];
                rootPath = candidate;
            }
        }
        String below = path.substring(rootPath.length());
        if (below.startsWith("/")) {
            below = below.substring(1);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("/" + Uri.encode(rootName) + "/" + Uri.encode(below, "/")).build();
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
    }
}
