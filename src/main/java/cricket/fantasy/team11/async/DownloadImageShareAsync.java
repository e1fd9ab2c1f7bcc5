/*
 * doInBackground streams the URL's bytes into the given file on a worker thread and reports
 * whether it reached the end. onPostExecute runs on the main thread and acts only on true. The
 * activity passed in must be a MainActivity, because onPostExecute casts it.
 */
package cricket.fantasy.team11.async;

import android.app.Activity;
import android.os.AsyncTask;

import cricket.fantasy.team11.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the share image into file, then shares it through MainActivity.shareImageData, which
 * finds the file saved. A failed download removes the partial file and shares nothing.
 */
public class DownloadImageShareAsync extends AsyncTask<Void, Void, Boolean> {
    private Activity activity;
    private File file;
    private String imgFullUrl, description, shareMessage;

    public DownloadImageShareAsync(Activity activity, File file, String imgFullUrl, String description, String shareMessage) {
        this.activity = activity;
        this.file = file;
        this.imgFullUrl = imgFullUrl;
        this.description = description;
        this.shareMessage = shareMessage;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The URL is trimmed before opening, so spaces around it don't make it malformed;
        // try-with-resources closes both streams before the catch block deletes the file.
        try (InputStream input = new URL(imgFullUrl.trim()).openStream();
             OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns how many bytes it actually filled, which can be fewer than 8192, so
            // only that many are written; -1 marks the end of the stream.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isDownloaded) {
        if (isDownloaded) {
            ((MainActivity) activity).shareImageData(activity, imgFullUrl, description, shareMessage);
        }
    }
}
