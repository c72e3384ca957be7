package com.dam.cc.utils;

import java.io.File;

public class FileTraverser
{
  private static String path = "";

    /**
     * Utility to find the directory which contains the input file as param
     * @param sourceDir source dir to search
     * @param fileNameToSearch input file to be search
     * @return parent directory of the last match found, or the previously found path
     */
  public static String findDir(File sourceDir, String fileNameToSearch)
  {
    System.out.println(sourceDir.getAbsoluteFile());
    // Matches on the end of the full path, so "11.vcf" also matches "1.vcf".
    if (sourceDir.getAbsoluteFile().toString().endsWith(fileNameToSearch))
    {
        path = sourceDir.getAbsoluteFile().getParent();
        return path;
    }
    if (sourceDir.isDirectory() )
    {
      for (String tmp : sourceDir.list())
      {
          // The result is ignored here. Matches are carried through the static path, so a later
          // match overwrites an earlier one.
          FileTraverser.findDir(new File(sourceDir, tmp), fileNameToSearch);
      }
    }
   return path;
  }


}
