/*
 * Unpacks a zip-format archive into a folder, creating the folder and any subfolders, and returns
 * whether it finished. Entries are read one at a time through a shared buffer. Entries whose
 * resolved path falls outside the target folder are skipped. Any IOException stops extraction and
 * returns false, and files already written stay in place.
 */
package com.dam.cc.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileExtractor
{
    public static boolean extract(String nbfFilePath, String extractDirPath)
    {
        File extractDir = new File(extractDirPath);
        if (!extractDir.exists())
        {
            extractDir.mkdirs();
        }
        // One 1 KB buffer is reused for every entry.
        byte[] buffer = new byte[1024];

        try (FileInputStream fis = new FileInputStream(nbfFilePath);
             ZipInputStream zis = new ZipInputStream(fis))
        {
            ZipEntry ze = zis.getNextEntry();

            while (ze != null)
            {
                String fileName = ze.getName();
                // Entry names can hold subfolders, so "a/b/1.vcf" becomes
                // extractDirPath/a/b/1.vcf.
                File newFile = new File(extractDirPath + File.separator + fileName);

                // skip entries that would be written outside the extract directory
                if (!newFile.getCanonicalPath().startsWith(extractDir.getCanonicalPath() + File.separator))
                {
                    zis.closeEntry();
                    ze = zis.getNextEntry();
                    continue;
                }

                // A directory entry is made as a folder, not written as a file.
                if (ze.isDirectory())
                {
                    newFile.mkdirs();
                    zis.closeEntry();
                    ze = zis.getNextEntry();
                    continue;
                }

                // Parent folders are made here because an archive may list a file before its
                // folder entry, or without one.
                new File(newFile.getParent()).mkdirs();

                try (FileOutputStream fileOutStream = new FileOutputStream(newFile))
                {
                    int len;
                    // read returns -1 at the end of the current entry, so this loop copies only
                    // that entry.
                    while ((len = zis.read(buffer)) > 0)
                    {
                        fileOutStream.write(buffer, 0, len);
                    }
                }

                zis.closeEntry();
                ze = zis.getNextEntry();
            }
            zis.closeEntry();
            zis.close();
            fis.close();

        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
