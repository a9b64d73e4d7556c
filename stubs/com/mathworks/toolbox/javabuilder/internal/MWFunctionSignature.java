// Stand-in for the MATLAB Runtime's javabuilder API, used because that runtime cannot be had here.
package com.mathworks.toolbox.javabuilder.internal;

/** Signature of a MATLAB function; the stand-in uses only its name. */
public class MWFunctionSignature
{
    final String fName;

    public MWFunctionSignature(int numOutputs, boolean varargout, String name, int numInputs,
                               boolean varargin)
    {
        fName = name;
    }
}
