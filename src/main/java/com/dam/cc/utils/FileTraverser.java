package com.dam.cc.utils;

import java.io.File;

public class FileTraverser
{
    /**
     * Utility to find the directory which contains the input file as param
     * @param sourceDir source dir to search
     * @param fileNameToSearch input file to be search
     * @return parent directory of the last match found, or "" if there is none
     */
  public static String findDir(File sourceDir, String fileNameToSearch)
  {
    String path = "";
    System.out.println(sourceDir.getAbsoluteFile());
    // Matches on the end of the full path, so "11.vcf" also matches "1.vcf".
    if (sourceDir.getAbsoluteFile().toString().endsWith(fileNameToSearch))
    {
        return sourceDir.getAbsoluteFile().getParent();
    }
    if (sourceDir.isDirectory() )
    {
      for (String childName : sourceDir.list())
      {
          // A later match overwrites an earlier one.
          String found = FileTraverser.findDir(new File(sourceDir, childName), fileNameToSearch);
          if (!found.isEmpty())
          {
              path = found;
          }
      }
    }
   return path;
  }


}
