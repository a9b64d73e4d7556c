// Stand-in for the MATLAB Runtime's javabuilder API, used because that runtime cannot be had here.
package com.mathworks.toolbox.javabuilder;

/** The folder that a CTF archive is unpacked into. */
public class MWCtfExtractLocation
{
    /** A cache folder under the system temp folder. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir") + "/mcrCache");

    private final String fDir;

    public MWCtfExtractLocation(String dir)
    {
        fDir = dir;
    }

    public String getDir()
    {
        return fDir;
    }
}
