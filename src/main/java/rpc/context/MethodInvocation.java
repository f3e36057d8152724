/*
 * Bundles a reflected method with an index, protocol string, raw payload, name and async flag,
 * leaving call to concrete subclasses.
 */
package rpc.context;

import java.lang.reflect.Method;

public abstract class MethodInvocation implements Invocable {

    public Method method;
    public int index;
    public String protocol;
    public byte[] payload;
    public String name;
    public boolean async;

    public MethodInvocation(Method method, int index, String protocol, byte[] payload, String name, boolean async) {
        this.method = method;
        this.index = index;
        this.protocol = protocol;
        // The caller's array reference is stored as given, so later changes to that array show
        // here.
        this.payload = payload;
        this.name = name;
        this.async = async;
    }
}
