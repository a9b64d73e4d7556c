// Stand-in for the MATLAB Runtime's javabuilder API, used because that runtime cannot be had here.
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** The CTF archive as a class-loader resource beside the given class. */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> c)
    {
        fClass = c;
    }

    public InputStream open(String archiveName) throws FileNotFoundException
    {
        InputStream in = fClass.getResourceAsStream(archiveName);
        if (in == null)
            throw new FileNotFoundException(archiveName + " beside " + fClass.getName());
        return in;
    }
}
