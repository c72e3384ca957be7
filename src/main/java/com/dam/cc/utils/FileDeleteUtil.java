/*
 * Deletes depth first, because File.delete fails on a directory that still has entries.
 */
package com.dam.cc.utils;

import java.io.File;

/**
 * Utility to delete a file, or a directory with everything in it
 */
public class FileDeleteUtil
{
    public static boolean deleteDirectory(File file)
    {
        // Null for a plain file, so it goes straight to delete.
        File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                deleteDirectory(child);
            }
        }
        // Returns only this file's result; a child left behind makes it false.
        return file.delete();
    }
}
