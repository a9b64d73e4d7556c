// Stand-in for the MATLAB Runtime's javabuilder API, used because that runtime cannot be had here.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/** The CTF archive in the given folder. */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fDir;

    public MWCtfDirectorySource(String dir)
    {
        fDir = dir;
    }

    public InputStream open(String archiveName) throws FileNotFoundException
    {
        return new FileInputStream(new File(fDir, archiveName));
    }
}
