/*
 * Robolectric tests that drive MainActivity through its buttons and check the merged vCard file,
 * the removed extraction folder, the toast text and the share chooser. Every AsyncTask goes to a
 * paused executor, so each test decides when background work runs. start installs that executor
 * before the activity exists. runTasks then drains the background queue and idles the main looper,
 * so that completion callbacks and toasts take effect.
 */
package com.dam.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Queues submitted work until runAll, so nothing runs behind the test's back.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    /**
     * Deleted before each conversion so that a file left by an earlier run cannot make the
     * assertions pass.
     */
    private final File output = new File("/sdcard/ContactsConverter/output/allContacts.vcf");

    private MainActivity start()
    {
        // Must come before setupActivity so that tasks started by the activity use the paused
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private void runTasks()
    {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void convert(String nbfPath)
    {
        output.delete();
        MainActivity activity = start();
        ((EditText) activity.findViewById(R.id.nbfPath)).setText(nbfPath);
        activity.findViewById(R.id.convert).performClick();
        runTasks();
        // A second pass drains any task queued by main-thread callbacks of the first.
        runTasks();
    }

    @Test
    public void convertMergesTheContactsOfABackup() throws Exception
    {
        File nbf = File.createTempFile("backup", ".nbf");
        // info.txt also holds a card, so the expected count of exactly 3 shows that only the
        // contacts entries are merged.
        String[] names = {"backup/info.txt", "backup/data/contacts/1.vcf", "backup/data/contacts/2.vcf", "backup/data/contacts/3.vcf"};
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(nbf)))
        {
            for (String name : names)
            {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(("BEGIN:VCARD\nFN:" + name + "\nEND:VCARD\n").getBytes());
            }
        }
        convert(nbf.getPath());

        String merged = new String(Files.readAllBytes(output.toPath()));
        // Three markers split the text into four pieces, an empty one before the first marker and
        // one per card; minus one gives 3.
        assertEquals(3, merged.split("BEGIN:VCARD").length - 1);
        for (int i = 1; i <= 3; i++)
        {
            assertTrue(merged.contains("FN:backup/data/contacts/" + i + ".vcf"));
        }
        assertFalse(new File("/sdcard/ContactsConverter/extracted").exists());
        assertEquals("3 Contacts converted successfully\nCheckout ContactsConverter folder for converted file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void convertOfAnUnreadableBackupReportsFailureAndMergesNothing()
    {
        // No file exists there, so extraction fails and nothing may be merged or left behind.
        convert("/sdcard/missing.nbf");

        assertFalse(output.exists());
        assertFalse(new File("/sdcard/ContactsConverter/extracted").exists());
        assertEquals("Could not extract the NBF file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheAppInAChooser()
    {
        MainActivity activity = start();
        activity.findViewById(R.id.share).performClick();
        runTasks();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The package name is appended directly after share_text, with no separator.
        assertEquals(activity.getString(R.string.share_text) + "com.dam.cc", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
