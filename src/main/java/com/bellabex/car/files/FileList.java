package com.bellabex.car.files;

import com.bellabex.util.LogUtil;

import java.io.File;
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
        for(Iterator iterator = files.iterator(); iterator.hasNext(); LogUtil.log((new StringBuilder("")).append(file).toString()))
            file = (File)iterator.next();

    }

    public void addFile(File file)
    {
        files.add(file);
    }
}
