// Calls the taldevia component from Java, then through Class1Remote over RMI on the loopback
// address. Run on the built classes: java -cp target/classes examples/TaldeviaExample.java FILE

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

import taldevia.Class1;
import taldevia.Class1Remote;

public class TaldeviaExample
{
    public static void main(String[] args) throws Exception
    {
        double[] ids = {101, 102};
        double[] times = {8, 12};
        Class1 component = new Class1();
        System.out.println("From Java:");
        print(component.taldevia(1, args[0], ids, times));

        // The host's part: a Class1Remote that delegates to the instance, exported over RMI and
        // bound in a registry that listens on the loopback address alone.
        Class1Remote host = (Class1Remote) Proxy.newProxyInstance(
            Class1Remote.class.getClassLoader(), new Class<?>[] {Class1Remote.class},
            (proxy, method, methodArgs) -> {
                try {
                    return Class1.class.getMethod(method.getName(), method.getParameterTypes())
                        .invoke(component, methodArgs);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        System.setProperty("java.rmi.server.hostname", loopback.getHostAddress());
        RMIServerSocketFactory sockets = port -> new ServerSocket(port, 0, loopback);
        Registry registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT, null, sockets);
        registry.bind("taldevia", UnicastRemoteObject.exportObject(host, 0, null, sockets));

        // The client's part.
        Class1Remote remote = (Class1Remote) LocateRegistry
            .getRegistry(loopback.getHostAddress(), Registry.REGISTRY_PORT).lookup("taldevia");
        System.out.println("Through Class1Remote over RMI:");
        print(remote.taldevia(1, args[0], ids, times));
        remote.dispose();

        UnicastRemoteObject.unexportObject(host, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }

    private static void print(Object[] result)
    {
        for (double[] row : (double[][]) result[0])
            System.out.println(Arrays.toString(row));
    }
}
