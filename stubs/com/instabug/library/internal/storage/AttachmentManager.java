// Stand-in for the Instabug SDK's attachment files: the files live in <files dir>/instabug.
package com.instabug.library.internal.storage;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.instabug.library.util.InstabugSDKLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AttachmentManager {

    public static File getAttachmentDirectory(Context context) {
        File directory = new File(context.getFilesDir(), "instabug");
        directory.mkdirs();
        return directory;
    }

    /** The file path the media store holds for a picked image, or null when it has none. */
    public static String getGalleryImagePath(Activity activity, Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null)
            return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Copies the file into the attachment directory; null when it cannot be copied. */
    public static Uri getNewFileUri(Context context, Uri fileUri) {
        File source = new File(fileUri.getPath());
        File copy = new File(getAttachmentDirectory(context), System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } catch (IOException e) {
            InstabugSDKLogger.e(AttachmentManager.class, "Cannot copy " + source, e);
            return null;
        }
        return Uri.fromFile(copy);
    }
}
