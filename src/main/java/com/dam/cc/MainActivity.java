/*
 * Reads the backup path from the text field only when Convert is pressed, and hands it with a
 * fixed extraction folder to a FileExtractTask that is started from the click. Share builds a
 * ShareAppViaIntent from the share title, the share text and this app's package name. Neither
 * button keeps state in the activity; each click creates a new task object.
 */
package com.dam.cc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dam.cc.asynTask.FileExtractTask;
import com.dam.cc.utils.ShareAppViaIntent;

/**
 * Start screen: converts the typed .nbf backup, or shares the app.
 */
public class MainActivity extends Activity
{
    // Lies under ContactsConverter, whose entries but "output" are deleted after merging.
    private static final String EXTRACT_DIR = "/sdcard/ContactsConverter/extracted";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookups below return null.
        setContentView(R.layout.activity_main);
        final EditText nbfPath = findViewById(R.id.nbfPath);

        findViewById(R.id.convert).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The text is read at click time, so edits made after onCreate are used; an empty
                // field is passed on as it is.
                new FileExtractTask(MainActivity.this, nbfPath.getText().toString(), EXTRACT_DIR).execute();
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                new ShareAppViaIntent(MainActivity.this, getString(R.string.share_title), getString(R.string.share_text), getPackageName()).execute();
            }
        });
    }
}
