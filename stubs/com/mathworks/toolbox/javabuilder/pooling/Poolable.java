// Stand-in for the MATLAB Runtime's javabuilder API, used because that runtime cannot be had here.
package com.mathworks.toolbox.javabuilder.pooling;

/** Marks a component interface for remote use. */
public interface Poolable extends java.rmi.Remote
{
}
