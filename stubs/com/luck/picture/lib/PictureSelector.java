// Stand-in for the picture picker's PictureSelector: not served here; opens the system gallery or camera
// (see PictureSelectionModel) and turns the result into LocalMedia paths (content: URIs are copied into the
// picture cache; a camera result is the remembered output file).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** output file of the last camera request, read back by obtainMultipleResult */
    static String cameraPath;
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * The library reads the chosen list from the result intent's extras; this one never reads
     * extras and returns at most one item, or an empty list when there is no URI and the last
     * request was not a camera one.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            if (cameraPath != null) list.add(new LocalMedia(cameraPath));
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = copyToCache(uri);
            if (path != null) list.add(new LocalMedia(path));
        } else {
            list.add(new LocalMedia(uri.getPath()));
        }
        return list;
    }

    private static String copyToCache(Uri uri) {
        ContentResolver resolver = appContext.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(PictureFileUtils.getPictureCacheDir(appContext),
                "IMG_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
        try {
            InputStream in = resolver.openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("PictureSelectorStandIn", "copy failed: " + uri, e);
            return null;
        }
    }
}
