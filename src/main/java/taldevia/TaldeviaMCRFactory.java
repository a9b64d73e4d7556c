package taldevia;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Builds runtime instances for the taldevia component. Every constructor of Class1 and its main
 * method go through this class, so all of them share the same component name and id.
 */
public class TaldeviaMCRFactory
{

    
    /** Component's uuid */
    private static final String sComponentId = "cdf_read_09C18012E4E435F9814F9F01FB286E0F";
    
    
    /** Component name */
    private static final String sComponentName = "taldevia";
    
    
    /** Pointer to default options **/
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(TaldeviaMCRFactory.class)
        );
    
    
    /** Private constructor to prevent instantiation. */
    private TaldeviaMCRFactory() {}
    
    
    /**
     * Constructs a runtime instance for this component.
     * <P>
     * If the given options have no CTF source, a copy of them is made that
     * uses the CTF source of the default options.
     *
     * @param options Runtime options for the runtime instance.
     * @return Newly constructed runtime instance.
     * @throws MWException The runtime instance could not be created.
     */
    public static MWMCR newInstance(MWComponentOptions options) 
        throws MWException
    {
        // A null options argument fails here with a NullPointerException. When the caller gave no
        // CTF source, the default class-loader source is used.
        if (null == options.getCtfSource()) {
            // Set the source on a new copy so the caller's options object keeps its null source
            // and is never changed.
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance( 
            options, TaldeviaMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{9,0,1}
        );
    }
    
    
    /**
     * Constructs a runtime instance for this component using the default
     * options.
     *
     * @return Newly constructed runtime instance.
     * @throws MWException The runtime instance could not be created.
     */
    public static MWMCR newInstance() 
        throws MWException
    {
        return newInstance(sDefaultComponentOptions);
    }
}
