/*
 * Runs in the background to find the folder under fileSearchDir that holds fileToSearch, join
 * every file in that folder into finalFileName under the output folder, then delete everything
 * else in the ContactsConverter folder. A dialog shown in onPreExecute blocks the screen until
 * onPostExecute dismisses it and reports fileCount. doInBackground sets fileCount and
 * onPostExecute reads it, which AsyncTask runs after doInBackground returns.
 */
package com.dam.cc.asynTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dam.cc.utils.FileCombiner;
import com.dam.cc.utils.FileDeleteUtil;
import com.dam.cc.utils.FileTraverser;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class FileCombineTask extends AsyncTask<String, String, String>
{

    private Context context = null;
    private ProgressDialog progressDialog;
    private String fileSearchDir;
    private String fileToSearch;
    private String finalFileName ;
    private int fileCount = 0;

    public FileCombineTask(Context context, String fileSearchDir, String fileToSearch, String finalFileName)
    {
        this.context = context;
        this.fileSearchDir = fileSearchDir;
        this.finalFileName = finalFileName;
        this.fileToSearch = fileToSearch;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The last two false arguments make the dialog indeterminate and not cancelable, so the
        // user cannot close it while the work runs.
        progressDialog = ProgressDialog.show(context, "Merging ...", "Please wait ...\n Checkout ContactsConverter folder for converted file", false, false);
    }

    @Override
    protected String doInBackground(String... strings)
    {
        // findDir returns the parent folder of the last path it visits that ends with
        // fileToSearch.
        String searchDir = FileTraverser.findDir(new File(fileSearchDir), fileToSearch);
        File outputDir = new File("/sdcard/ContactsConverter/output");

        if (!outputDir.exists())
        {
            outputDir.mkdirs();
        }
        // The count is the number of entries listed in the folder, subfolders included, and not
        // the number of contacts.
        fileCount = FileCombiner.combineFiles(searchDir, outputDir.toString(), finalFileName);
        File cleanUp = new File("/sdcard/ContactsConverter/");
        if (cleanUp.exists())
        {
            // Every top-level entry except output is deleted, so the extracted work files go but
            // the merged file stays.
            for (String fileName : cleanUp.list())
            {
                if (!"output".equals(fileName))
                {
                    FileDeleteUtil.deleteDirectory(new File(cleanUp.getPath(), fileName));
                }
            }
        }
        // No result is used, so onPostExecute always receives null.
        return null;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        progressDialog.dismiss();
        Toasty.success(context, fileCount + " Contacts converted successfully\nCheckout ContactsConverter folder for converted file", Toast.LENGTH_LONG, true).show();
    }
}
