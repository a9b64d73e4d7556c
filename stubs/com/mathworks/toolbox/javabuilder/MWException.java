// Stand-in for the MATLAB Runtime's javabuilder API, used because that runtime cannot be had here.
package com.mathworks.toolbox.javabuilder;

/** Raised when the runtime or a MATLAB function fails. */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
