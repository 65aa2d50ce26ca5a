/*
 * Collects File entries so they can be logged together and later removed from disk.
 */
package com.bellabex.car.files;

import com.bellabex.util.LogUtil;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileList
{
    private List files;

    public FileList()
    {
        files = new ArrayList();
    }

    public void logFiles()
    {
        File file;
        // The update clause logs each file after the body fetches it, so entries are logged in
        // insertion order.
        for(Iterator iterator = files.iterator(); iterator.hasNext(); LogUtil.log((new StringBuilder("")).append(file).toString()))
            file = (File)iterator.next();

    }

    public void addFile(File file)
    {
        files.add(file);
    }

    /**
     * Directories are emptied but kept, plain files deleted, null or missing entries skipped; the
     * list itself stays unchanged.
     */
    public void clear()
        throws IOException
    {
        for(Iterator iterator = files.iterator(); iterator.hasNext();)
        {
            File file = (File)iterator.next();
            if(file == null || !file.exists())
                continue;
            if(file.isDirectory())
                FileUtils.cleanDirectory(file);
            else
                FileUtils.forceDelete(file);
        }

    }
}
