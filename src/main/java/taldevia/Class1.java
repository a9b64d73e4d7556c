package taldevia;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Java wrapper around the taldevia MATLAB function. Each instance owns one runtime instance, and
 * dispose releases it. Every live instance is also kept in a static registry until it is disposed.
 */
public class Class1 extends MWComponentInstance<Class1>
{
    /**
     * Keep track of all instances of Class1 for the purpose of 
     * calling Class1#dispose on them when 
     * Class1#disposeAllInstances() is called.
     * 
     * @see taldevia.Class1#disposeAllInstances()
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    
    /**
     * Signature of the taldevia MATLAB function.
     */
    private static final MWFunctionSignature sTaldeviaSignature =
        new MWFunctionSignature(5,
                                false,
                                "taldevia",
                                1,
                                false);
    
    
    /**
     * Internal constructor that wraps the given runtime instance and
     * registers this component instance.
     * 
     * @param   mcr
     *          instance of MWMCR associated with this component instance
     * 
     * @see com.mathworks.toolbox.javabuilder.internal.MWMCR
     */
    private Class1(MWMCR mcr)
        throws MWException
    {
        super(mcr);
        // Registration runs only after super(mcr) returns, so a failed construction never
        // leaves an entry in the registry. The lock on Class1.class guards the plain HashSet,
        // which is shared by all threads.
        synchronized(Class1.class)
        {
            sInstances.add(this);
        }
    }

    
	/**
     * Constructs a new instance of the Class1 component.
	 * @throws MWException An error has occurred during the function call.
     */
    public Class1()
        throws MWException
    {
        // Uses the default options, which take the CTF archive through this class's class loader
        // and extract it to the cache.
        this(TaldeviaMCRFactory.newInstance());
    }
    
    
    /**
     * The same directory is used both as the extraction location and as the CTF source.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(  new MWCtfExtractLocation(path), 
                                        new MWCtfDirectorySource(path));
    }
    
    
    /**
     * Constructs a new instance of the Class1 component, using the 
     * specified path to the location of the CTF Archive component at runtime.
     * 
     * @param pathToComponent
     *        path to component directory.
     * 
     * @throws MWException An error has occurred during the function call.
     */
    public Class1(String pathToComponent)
        throws MWException
    {
        this(TaldeviaMCRFactory.newInstance(
            getPathToComponentOptions(pathToComponent)));
    }
    
    
    /**
     * Constructs a new instance of the Class1 component, using the 
     * specified options.
     *
     * @param options
     *        runtime options object to use for instance of the 
     *        Class1.
     *
     * @throws MWException An error has occurred during the function call.
     */
    public Class1(MWComponentOptions options)
        throws MWException
    {
        this(TaldeviaMCRFactory.newInstance(options));
    }
    
    
    /**
     * Frees native resources associated with this object
     */
    public void dispose()
    {
        try {
            // The registry entry is removed in finally, so the instance leaves the set even when
            // the native dispose throws.
            super.dispose();
        } finally {
            synchronized(Class1.class) {
                sInstances.remove(this);
            }
        }
    }
    
    
    /**
     * Runs the taldevia function as a standalone program.
     * 
     * @param   args
     *          command-line arguments passed to the function
     */
    public static void main(String[] args)
    {
        try {
            // This is a bare runtime instance, not a Class1, so it is never added to the registry
            // or reached by disposeAllInstances.
            MWMCR mcr = TaldeviaMCRFactory.newInstance();
            try {
                mcr.runMain(sTaldeviaSignature, args);
            } finally {
                mcr.dispose();
            }
        } catch (Throwable t) {
            // Any failure, including an Error, is only printed, and main then returns normally.
            t.printStackTrace();
        }
    }
    
    
    /**
     * Call Class1#dispose on all instances of
     * Class1.
     */
    public static void disposeAllInstances()
    {
        // The class lock is held across the whole loop and the clear. No constructor can register
        // a new instance in between, and the set is empty afterwards. The loop runs over a copy,
        // since each dispose removes its instance from the set.
        synchronized(Class1.class) {
            for (Disposable i : sInstances.toArray(new Disposable[0])) {
                i.dispose();
            }
            sInstances.clear();
        }
    }
    
    
    /**
     * Provides the interface for calling the <code>taldevia</code> MATLAB function 
     * where: 
     * 
     * <p>M-documentation as provided by the author:
     * <pre>
     ****TALDEVIA EXTRACTS INFO FROM ATAP CDF FILES
     *   DATA=TALDEVIA(FILENAME, AIRPATH, TIMEVECTOR) WILL EXTRACT THE AVAILABLE DATA FROM A
     *   GIVEN .CDF FILE AT A TAS CONTROLLER. IT REQUIRES A FILLED IN WORKSPACE FROM THE
     *   FILE 'TAS_CONTROLLERS.XLSX' AND EXECUTION OF THE SCPIT FILE 'ALL_FILES'
     * 
     *   FILENAME BE THE CDF FILENAME. 
     *   AIRPATH IS A 1xN ARRAY OF UNIQUE IDS THAT CORRESPOND TO A NUMBER OF TAS CONTROLLERS AT
     *   THE CDC. YOU CAN INPUT A SINGLE TAS CONTROLLER AS WELL. 
     *   TIMEVECTOR IS A 1x2, [T1, T2] THAT IS RIGHT NOW A 24 HOUR TIME VECTOR WHERE T1 AND T2
     *   ARE VECTORS AND T2>T1
     * 
     *   ****CDF FILENAMING CONVENTION****
     *   INTERCOMPARISONS ARE PUBLIC AND ARE ORGANIZED_ SYSYEARTT
     *   WHERE SYS = ONE OF 'AC' 'A3' OR 'SC'
     *   DET = ONE OF 'UF' 'RO' 'RF' OR 'RT'
     *   IF THE FILE BEGINS WITH Q, THAT INDICATES THE QUICK PROCESS RAN WITHOUT TWILIGHT AND 
     *   10HZ. MUST HANDLE WRT IF CM & CRM INST ARE MISSING BY METHOD V1 IF DATE<8/17/16.
     *   PT FILE/DATA VECTOR FUNCTION IS ON THIS FOLDER. 
     *   ****DELETED THE IO SETTINGS I DON'T WANT TO PRINT TO SCREEN
     * </pre>
     * </p>
     * 
     *
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return Array of length nargout containing the function outputs. Outputs
     * are returned as Java types. Use MWArray.toMATLABType() to convert Java
     * types to MATLAB types.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] taldevia(int nargout, Object... rhs)
        throws MWException
    {
        // The result has exactly nargout slots. Zero gives an empty array, and a negative value
        // throws NegativeArraySizeException before any call is made.
        Object[] lhs = new Object[nargout];
        // Arrays.asList is backed by lhs, so outputs written into the list appear in the returned
        // array.
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sTaldeviaSignature), 
                    sTaldeviaSignature);
        return lhs;
    }
    
    
    /**
     * Provides the standard interface for calling the <code>taldevia</code> MATLAB 
     * function with 
     * the following M-documentation:
     * <pre>
     ****TALDEVIA EXTRACTS INFO FROM ATAP CDF FILES
     *   DATA=TALDEVIA(FILENAME, AIRPATH, TIMEVECTOR) WILL EXTRACT THE AVAILABLE DATA FROM A
     *   GIVEN .CDF FILE AT A TAS CONTROLLER. IT REQUIRES A FILLED IN WORKSPACE FROM THE
     *   FILE 'TAS_CONTROLLERS.XLSX' AND EXECUTION OF THE SCPIT FILE 'ALL_FILES'
     * 
     *   FILENAME BE THE CDF FILENAME. 
     *   AIRPATH IS A 1xN ARRAY OF UNIQUE IDS THAT CORRESPOND TO A NUMBER OF TAS CONTROLLERS AT
     *   THE CDC. YOU CAN INPUT A SINGLE TAS CONTROLLER AS WELL. 
     *   TIMEVECTOR IS A 1x2, [T1, T2] THAT IS RIGHT NOW A 24 HOUR TIME VECTOR WHERE T1 AND T2
     *   ARE VECTORS AND T2>T1
     * 
     *   ****CDF FILENAMING CONVENTION****
     *   INTERCOMPARISONS ARE PUBLIC AND ARE ORGANIZED_ SYSYEARTT
     *   WHERE SYS = ONE OF 'AC' 'A3' OR 'SC'
     *   DET = ONE OF 'UF' 'RO' 'RF' OR 'RT'
     *   IF THE FILE BEGINS WITH Q, THAT INDICATES THE QUICK PROCESS RAN WITHOUT TWILIGHT AND 
     *   10HZ. MUST HANDLE WRT IF CM & CRM INST ARE MISSING BY METHOD V1 IF DATE<8/17/16.
     *   PT FILE/DATA VECTOR FUNCTION IS ON THIS FOLDER. 
     *   ****DELETED THE IO SETTINGS I DON'T WANT TO PRINT TO SCREEN
     * </pre>
     * </p>
     * 
     * @param lhs List in which to return outputs. Number of outputs (nargout) 
     * is determined by allocated size of this List. Outputs are returned as 
     * Java data types.  
     *
     * @param rhs List containing inputs. Number of inputs (nargin) is 
     * determined by the allocated size of this List. Input arguments may be 
     * passed as Java types. 
     *
     * @throws MWException An error has occurred during the function call.
     */
    public void taldevia(List lhs, List rhs) throws MWException {
        // Both lists are passed through unchanged. Outputs are written into the caller's lhs list,
        // and its size sets how many are requested.
        fMCR.invoke(lhs, rhs, sTaldeviaSignature);
    }
    
    
    /**
     * Provides the standard interface for calling the taldevia MATLAB function with 
     * the following M-Documentation: 
     * <pre>
     ****TALDEVIA EXTRACTS INFO FROM ATAP CDF FILES
     *   DATA=TALDEVIA(FILENAME, AIRPATH, TIMEVECTOR) WILL EXTRACT THE AVAILABLE DATA FROM A
     *   GIVEN .CDF FILE AT A TAS CONTROLLER. IT REQUIRES A FILLED IN WORKSPACE FROM THE
     *   FILE 'TAS_CONTROLLERS.XLSX' AND EXECUTION OF THE SCPIT FILE 'ALL_FILES'
     * 
     *   FILENAME BE THE CDF FILENAME. 
     *   AIRPATH IS A 1xN ARRAY OF UNIQUE IDS THAT CORRESPOND TO A NUMBER OF TAS CONTROLLERS AT
     *   THE CDC. YOU CAN INPUT A SINGLE TAS CONTROLLER AS WELL. 
     *   TIMEVECTOR IS A 1x2, [T1, T2] THAT IS RIGHT NOW A 24 HOUR TIME VECTOR WHERE T1 AND T2
     *   ARE VECTORS AND T2>T1
     * 
     *   ****CDF FILENAMING CONVENTION****
     *   INTERCOMPARISONS ARE PUBLIC AND ARE ORGANIZED_ SYSYEARTT
     *   WHERE SYS = ONE OF 'AC' 'A3' OR 'SC'
     *   DET = ONE OF 'UF' 'RO' 'RF' OR 'RT'
     *   IF THE FILE BEGINS WITH Q, THAT INDICATES THE QUICK PROCESS RAN WITHOUT TWILIGHT AND 
     *   10HZ. MUST HANDLE WRT IF CM & CRM INST ARE MISSING BY METHOD V1 IF DATE<8/17/16.
     *   PT FILE/DATA VECTOR FUNCTION IS ON THIS FOLDER. 
     *   ****DELETED THE IO SETTINGS I DON'T WANT TO PRINT TO SCREEN
     * </pre>
     * </p>
     * 
     * @param lhs Array in which to return outputs; its length is the number
     * of outputs.
     * @param rhs The inputs to the MATLAB function.
     * @throws MWException An error has occurred during the function call.
     */
    public void taldevia(Object[] lhs, Object[] rhs) throws MWException {
        // The fixed-size lists are backed by the given arrays, so outputs land directly in lhs. A
        // null array makes Arrays.asList throw a NullPointerException.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sTaldeviaSignature);
    }
}
