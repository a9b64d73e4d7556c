package taldevia;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Poolable view of the component for remote use. Both methods declare RemoteException rather than
 * MWException, so callers must handle transport failures as well as failures of the function
 * itself. Only the varargs call form and dispose are exposed; the list-based and array-based
 * overloads of Class1 are not part of this interface.
 */
public interface Class1Remote extends Poolable{
 /**
     * Provides the standard interface for calling the <code>taldevia</code> MATLAB function 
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
     * @throws RemoteException An error has occurred during the remote call.
     */
    public Object[] taldevia(int nargout, Object... rhs) throws RemoteException;
    
    /** Frees the resources held by the remote component instance. */
    public void dispose() throws RemoteException;
}
