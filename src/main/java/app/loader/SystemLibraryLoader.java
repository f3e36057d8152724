/*
 * Loads the library in the current process through System.loadLibrary. It ignores needExtract and
 * logs any failure as a warning.
 */
package app.loader;

import common.ProxyUtils;

import java.util.logging.Level;

public class SystemLibraryLoader implements NativeLibLoader {

	@Override
	public void load(String libName, boolean needExtract) {
		try {
			System.loadLibrary(libName);
		} catch (Throwable e) {
			ProxyUtils.log(Level.WARNING, "loadLibrary ex= "+e.toString());
		}
	}
}
