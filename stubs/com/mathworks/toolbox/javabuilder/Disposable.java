// Stand-in for the MATLAB Runtime's javabuilder API, used because that runtime cannot be had here.
package com.mathworks.toolbox.javabuilder;

/** Something that holds resources until it is disposed. */
public interface Disposable
{
    void dispose();
}
