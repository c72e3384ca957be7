/*
 * Joins the regular files of one folder, line by line and in the order File.list returns them,
 * into a single text file. It returns how many entries the folder listed. Errors are printed and
 * not thrown.
 */
package com.dam.cc.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;

/**
 * Utility to combine the multiple file into single file
 */
public class FileCombiner
{
    /**
     * A folder with three files and one subfolder returns 4, because the subfolder is counted but
     * skipped. If an error occurs before the listing, it returns 0.
     */
    public static int combineFiles(String srcDir, String outputDir, String fileName)
    {
        int totalFile = 0;
        PrintWriter printWriter = null;
        try
        {
            File outputFile = new File(outputDir + File.separator + fileName);
            outputFile.createNewFile();
            printWriter = new PrintWriter(outputDir + File.separator + fileName);

            File fdir = new File(srcDir);

            String[] sourceFiles = fdir.list();
            totalFile = sourceFiles.length;

            for (String filename : sourceFiles)
            {
                File file = new File(srcDir + File.separator + filename);

                // ignore if file is directory.
                if (file.isFile())
                {
                    try (BufferedReader bufs = new BufferedReader(new FileReader(file)))
                    {
                        // readLine strips line endings and println adds the platform separator. So
                        // a last line without a newline gets one, and files never run together on
                        // one line.
                        String strLine = bufs.readLine();
                        while (strLine != null)
                        {
                            printWriter.println(strLine);
                            strLine = bufs.readLine();
                        }
                    }
                }
            }
            printWriter.flush();
            printWriter.close();

        }
        catch (Exception e)
        {
            // Only the stack trace is recorded, and the count set so far is still returned.
            e.printStackTrace();

        }
        finally
        {
            // Closing flushes what was written before an error.
            if (printWriter != null)
            {
                printWriter.close();
            }
        }
        return totalFile;
    }
}
