/*
 * Supplies the NativeLibLoader that LibraryLoader uses. As an ImplProvider it can build either an
 * in-process SystemLibraryLoader or a proxy of the interface made by ProxyUtils against
 * ProxyContext.context.
 */
package app.loader;

import common.ImplProvider;
import common.ProxyContext;
import common.ProxyUtils;

public class LibraryLoaderProvider extends ImplProvider<NativeLibLoader> {

	public static volatile LibraryLoaderProvider instance;

	public static final LibraryLoaderProvider getInstance() {
    	if (instance != null) {
			return instance;
		}
        
		// Double-checked locking: the volatile field lets the unlocked first check see a fully
		// built instance, and the second check inside the lock stops two racing threads from each
		// creating one.
		synchronized (LibraryLoaderProvider.class) {
			if (instance != null) {
				return instance;
			}
			instance = new LibraryLoaderProvider();

		}

		return instance;	
	}
	    
    /**
     * @return 本进程的Loader
     */
    @Override
	public NativeLibLoader createLocalImpl() {
    	return new SystemLibraryLoader();
	}

    /**
     * @return 代理方式的Loader
     */
	@Override
	public NativeLibLoader createRemoteImpl() {
		return ProxyUtils.createProxy(ProxyContext.context, NativeLibLoader.class);
	}
}
