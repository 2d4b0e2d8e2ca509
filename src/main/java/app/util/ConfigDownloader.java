/*
 * Keeps a fixed list of two config URLs, filled in the constructor, along with the context and
 * handler passed in. It also offers two free-space checks. Each check reads the free bytes of one
 * storage root, either shared external storage or the app's internal files directory, and logs the
 * figure. It returns true only when that figure is strictly greater than the requested minimum.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class ConfigDownloader {

    ArrayList<String> configUrls = null;
    int downloadIndex = 0;
    String configText = null;
    int errorCount = 0;
    ProgressDialog progressDialog = null;
    Context context;
    Handler handler;


    public ConfigDownloader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        populateConfigUrls();
    }


    private void populateConfigUrls() {

        // A fresh list is built here, so the two URLs always appear once each and in this order.
        configUrls = new ArrayList<String>();
        configUrls.add("https://dl.dropboxusercontent.com/u/00000000/wpraisespro/wpraiseconfig.txt");
        configUrls.add("http://vid.studio.example/wpraisespro/wpraiseconfig.txt");
    }


    public boolean hasEnoughSpaceOnExternal(long minimumSpace) {

        File file = Environment.getExternalStorageDirectory();

        long freeSpace = file.getFreeSpace();
        Log.d("hasEnoughSpaceOnInternal", "Free Space: " + freeSpace);

        return (freeSpace > minimumSpace);
    }

    public boolean hasEnoughSpaceOnInternal(long minimumSpace) {

        File file = context.getFilesDir();

        long freeSpace = file.getFreeSpace();
        Log.d("hasEnoughSpaceOnInternal", "Free Space: " + freeSpace);

        return (freeSpace > minimumSpace);
    }


}
