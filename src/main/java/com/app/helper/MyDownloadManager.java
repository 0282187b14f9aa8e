package com.app.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.MimeTypeMap;

/**
 * Hands a URL to the system DownloadManager, which saves it under the public Downloads folder as
 * the title plus the URL's extension.
 */
public class MyDownloadManager {
    public static void download(Context context, String Url, String title) {

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);


        Uri Download_Uri = Uri.parse(Url);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

        // Takes the extension of the URL's file name, without its query, so a URL ending
        // "photo.png?sig=1" with title "x" saves as "x.png"; a name without one saves as "x".
        String extension = MimeTypeMap.getFileExtensionFromUrl(Url);

        //set the title of this download, to be displayed in notifications (if enabled).
        request.setTitle(title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,  extension.isEmpty() ? title : title + "." + extension);
        // Every download is tagged image/jpeg, whatever the extension.
        request.setMimeType("image/jpeg");
        request.allowScanningByMediaScanner();

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        //Enqueue a new download and save the reference id
        Long downloadReference = dm.enqueue(request);
    }
}
