/*
 * Opens the system share chooser with a plain-text message made of extraDetails followed by
 * packageName. A dialog that cannot be cancelled is shown while doInBackground starts the chooser.
 * onPostExecute removes the dialog once that call returns.
 */
package com.dam.cc.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * Async task to share the app via intent
 */
public class ShareAppViaIntent extends AsyncTask<Void, Void, Void>
{

    private Context context = null;
    private String title, extraDetails, packageName;
    private ProgressDialog progressDialog;


    public ShareAppViaIntent(Context context, String title, String extraDetails, String packageName)
    {
        this.context = context;
        this.title = title;
        this.extraDetails = extraDetails;
        this.packageName = packageName;

    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(context, "Processing", "Please wait...", false, false);
    }

    @Override
    protected Void doInBackground(Void... voids)
    {
        shareThisApp(context);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
    }

    private void shareThisApp(Context context)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two strings are joined with no separator, so "Get it: " and "com.x" give "Get it:
        // com.x".
        intent.putExtra(Intent.EXTRA_TEXT, extraDetails + packageName);
        intent.setType("text/plain");
        // title is shown as the heading of the chooser.
        context.startActivity(Intent.createChooser(intent, title));
    }
}
