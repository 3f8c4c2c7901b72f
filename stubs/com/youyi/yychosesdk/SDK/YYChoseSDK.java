// Stand-in written for this app: replaces the library class com.youyi.yychosesdk.SDK.YYChoseSDK.
// The picker lists the images of the public Pictures folder; the camera is a device, so camera()
// reports the newest image already in the public DCIM folder (searched recursively) as the shot.
package com.youyi.yychosesdk.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.WindowManager;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class YYChoseSDK {

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    private final Context context;

    private YYChoseSDK(Context context) {
        this.context = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    /** Lists the images of the Pictures folder, newest first; one tap picks one photo. */
    public void chosePic(boolean showCamera, int max, final OnSelectListener listener) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final List<File> images = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (isImage(f)) {
                    images.add(f);
                }
            }
        }
        if (images.isEmpty()) {
            listener.onCancel();
            return;
        }
        sortNewestFirst(images);
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = images.get(i).getName();
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择图片")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        listener.onResult(one(images.get(which)), false);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel();
                    }
                })
                .create();
        if (!(context instanceof Activity) && dialog.getWindow() != null) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }

    /** Stand-in for taking a photo: the newest image under the DCIM folder, onCancel when none. */
    public void camera(OnSelectListener listener) {
        File newest = newestImage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        if (newest == null) {
            listener.onCancel();
        } else {
            listener.onResult(one(newest), false);
        }
    }

    private static ArrayList<Photo> one(File f) {
        ArrayList<Photo> list = new ArrayList<>();
        list.add(new Photo(f.getAbsolutePath()));
        return list;
    }

    private static boolean isImage(File f) {
        String n = f.getName().toLowerCase();
        return f.isFile() && (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg"));
    }

    private static void sortNewestFirst(List<File> files) {
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int c = Long.compare(b.lastModified(), a.lastModified());
                return c != 0 ? c : a.getName().compareTo(b.getName());
            }
        });
    }

    private static File newestImage(File dir) {
        File best = null;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File f : files) {
            File candidate = f.isDirectory() ? newestImage(f) : (isImage(f) ? f : null);
            if (candidate != null && (best == null || candidate.lastModified() > best.lastModified())) {
                best = candidate;
            }
        }
        return best;
    }
}
