/*
 * Static entry point for loading a native library. It takes the loader from the provider singleton
 * and forwards the call, logging any Throwable instead of rethrowing it.
 */
package app.loader;

import common.ProxyUtils;

public class LibraryLoader {
	
	public final static NativeLibLoader getLoader() {
		return LibraryLoaderProvider.getInstance().getImpl();
    }

    public static void loadLibrary(String libName, boolean needExtract) {
    	try {
    		getLoader().load(libName, needExtract);
		} catch (Throwable e) {
			ProxyUtils.logger.info("loadLibrary ex:" + e.toString());
		}

	}
}
