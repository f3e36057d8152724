/*
 * Mutable holder for a payload size plus bit and byte counters, with public fields and no checks.
 */
package sei;

public class SeiState {

	public int payloadSize;
	
	public int bitOffset;
	public int byteCount;
	public int bitCount;

}
