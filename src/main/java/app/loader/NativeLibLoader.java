/*
 * Contract for loading a native library by name, with an extraction flag.
 */
package app.loader;

public interface NativeLibLoader {
	
    public void load(String libName, boolean needExtract);
}
