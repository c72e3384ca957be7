/*
 * Plain JUnit tests of the FileExtractor, FileTraverser and FileCombiner helpers, run in a
 * TemporaryFolder that JUnit creates before each test and deletes afterwards. write creates a file
 * together with any missing parent folders, and read returns a file's bytes as a String. Each test
 * builds its input tree or archive with these helpers, calls one helper method, and checks the
 * files it produced or the value it returned.
 */
package com.dam.cc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtilsTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File write(String path, String text) throws Exception
    {
        File file = new File(temp.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    private String read(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void extractWritesFoldersAndNestedEntriesAndSkipsThoseOutsideTheTarget() throws Exception
    {
        File nbf = temp.newFile("backup.nbf");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(nbf)))
        {
            // A directory entry with no data, followed by a file two levels below it.
            zip.putNextEntry(new ZipEntry("a/"));
            zip.putNextEntry(new ZipEntry("a/b/1.vcf"));
            zip.write("card".getBytes());
            // Under the target out, this name resolves to temp/escaped.txt. The test expects
            // extract to skip that entry rather than write outside the target.
            zip.putNextEntry(new ZipEntry("../escaped.txt"));
            zip.write("out".getBytes());
        }
        File target = new File(temp.getRoot(), "out");

        assertTrue(FileExtractor.extract(nbf.getPath(), target.getPath()));
        assertEquals("card", read(new File(target, "a/b/1.vcf")));
        assertFalse(new File(temp.getRoot(), "escaped.txt").exists());
        // A missing archive yields false rather than an exception.
        assertFalse(FileExtractor.extract(new File(temp.getRoot(), "missing.nbf").getPath(), target.getPath()));
    }

    @Test
    public void findDirReturnsTheFolderHoldingTheFile() throws Exception
    {
        // notes.txt sits in x as a decoy, so findDir must look deeper and reach x/y/z.
        write("x/notes.txt", "n");
        File vcf = write("x/y/z/1.vcf", "card");

        // Compared with getParent, so findDir returns the folder as a path String.
        assertEquals(vcf.getParent(), FileTraverser.findDir(temp.getRoot(), "1.vcf"));
    }

    @Test
    public void combineFilesWritesEveryFileAndCountsSubfolders() throws Exception
    {
        // Written without a trailing newline, yet the merged text must contain "one\nuno\n", so
        // each file's last line gets a line break.
        write("src/1.vcf", "one\nuno");
        write("src/2.vcf", "two");
        write("src/sub/3.vcf", "three");
        File output = temp.newFolder("output");

        // Returns 3 for two merged files plus the sub folder; 3.vcf inside sub is counted but not
        // written.
        assertEquals(3, FileCombiner.combineFiles(new File(temp.getRoot(), "src").getPath(), output.getPath(), "all.vcf"));
        String merged = read(new File(output, "all.vcf"));
        assertTrue(merged.contains("one\nuno\n"));
        assertTrue(merged.contains("two\n"));
        assertFalse(merged.contains("three"));
    }
}
