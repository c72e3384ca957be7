package com.dam.cc.asynTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dam.cc.utils.FileDeleteUtil;
import com.dam.cc.utils.FileExtractor;

import java.io.File;

/**
 * Async task to extract the NBF file to folder path
 */
public class FileExtractTask extends AsyncTask<String, String, String>
{

    private Context context = null;
    private String nbfFilePath;
    private String destDir;
    private ProgressDialog progressDialog;
    private boolean extracted;

    public FileExtractTask(Context context, String nbfFilePath, String destDir)
    {
        this.context = context;
        this.nbfFilePath = nbfFilePath;
        this.destDir = destDir;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(context, "Extracting ...", "Please wait ...", false, false);
    }

    @Override
    protected String doInBackground(String... strings)
    {
        // The NBF file is read as a zip archive.
        extracted = FileExtractor.extract(nbfFilePath, destDir);
        if (!extracted)
        {
            // Partly extracted work files are removed, as the merge would have done.
            FileDeleteUtil.deleteDirectory(new File(destDir));
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        progressDialog.dismiss();
        if (!extracted)
        {
            Toast.makeText(context, "Could not extract the NBF file", Toast.LENGTH_LONG).show();
            return;
        }
        // Merging starts only after extraction succeeds. It looks under destDir for the folder
        // holding "1.vcf" and writes allContacts.vcf.
        new FileCombineTask(context, destDir, "1.vcf", "allContacts.vcf").execute();
    }

}
