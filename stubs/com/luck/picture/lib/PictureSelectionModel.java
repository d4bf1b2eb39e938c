// Stand-in for the picture picker's PictureSelectionModel: not served here; keeps the chained options and
// forResult hands on to the system gallery (ACTION_GET_CONTENT, image/*) or camera (ACTION_IMAGE_CAPTURE
// into a file of the picture cache shared through the app's FileProvider).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum;
    private int minSelectNum;
    private int imageSpanCount;
    private boolean compress;
    private int selectionMode;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * Unlike the library, which opens its own picker screen, this ignores the counts, span,
     * compression, selection mode and mime type and starts the system gallery or camera, so one
     * picture at most comes back.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            File file = new File(PictureFileUtils.getPictureCacheDir(activity),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            PictureSelector.cameraPath = file.getAbsolutePath();
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            PictureSelector.cameraPath = null;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
