/*
 * Declares a single no-argument call that returns an untyped result.
 */
package rpc.context;

public interface Invocable {

    Object call();

}
