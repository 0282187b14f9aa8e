package com.app.helper;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.brironix.app.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets one picture from the camera or the gallery and hands it to the listener as a readable file
 * in the app's cache ("images" folder). One pick is pending at a time: the activity forwards its
 * onActivityResult here, and results that are not this class's, or come with nothing pending, are
 * ignored. A cancelled pick calls nothing.
 */
public class ImagePickerUtil {

    private static final int REQUEST_CAMERA = 4311;
    private static final int REQUEST_GALLERY = 4312;
    /**
     * The manifest declares CAMERA, so the capture intent needs it granted.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private static int pendingRequest;
    private static ImagePickerListener pendingListener;
    private static String pendingTag;
    private static File pendingFile;
    private static Context appContext;

    public interface ImagePickerListener {
        void onImagePicked(File imageFile, String tag);
    }

    public static void pickFromCamera(final Activity activity, final ImagePickerListener listener, final String tag) {
        PermissionsUtil.askPermission(activity, CAMERA, isGranted -> {
            if (isGranted) {
                startCamera(activity, listener, tag);
            }
        });
    }

    public static void pickFromGallery(Activity activity, ImagePickerListener listener, String tag) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(activity, intent, REQUEST_GALLERY, listener, tag, null);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingListener == null || requestCode != pendingRequest) {
            return;
        }
        ImagePickerListener listener = pendingListener;
        String tag = pendingTag;
        File file = pendingFile;
        Context context = appContext;
        clearPending();

        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK && file.length() > 0) {
                listener.onImagePicked(file, tag);
            } else {
                file.delete();
            }
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File copy = copyToCache(context, data.getData());
            if (copy != null) {
                listener.onImagePicked(copy, tag);
            }
        }
    }

    private static void startCamera(Activity activity, ImagePickerListener listener, String tag) {
        File file = new File(imageDir(activity), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The clip data carries the write grant to the camera app on every API level.
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, REQUEST_CAMERA, listener, tag, file);
    }

    private static void start(Activity activity, Intent intent, int requestCode, ImagePickerListener listener,
                              String tag, File file) {
        pendingRequest = requestCode;
        pendingListener = listener;
        pendingTag = tag;
        pendingFile = file;
        appContext = activity.getApplicationContext();
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            clearPending();
            Toast.makeText(activity, R.string.NO_PICKER_APP, Toast.LENGTH_SHORT).show();
        }
    }

    private static void clearPending() {
        pendingRequest = 0;
        pendingListener = null;
        pendingTag = null;
        pendingFile = null;
        appContext = null;
    }

    private static File imageDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    /**
     * Copies the chosen content into a new cache file, named with the extension of its type.
     * Returns null when it cannot be read or is empty.
     */
    private static File copyToCache(Context context, Uri uri) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(imageDir(context), "gallery_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        InputStream in = null;
        OutputStream out = null;
        boolean copied = false;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in != null) {
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                copied = true;
            }
        } catch (IOException | SecurityException e) {
            // A part copy is no picture; the clean-up below drops the file.
        } finally {
            close(in);
            close(out);
        }
        if (copied && file.length() > 0) {
            return file;
        }
        file.delete();
        return null;
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Nothing more to do with this stream.
            }
        }
    }
}
