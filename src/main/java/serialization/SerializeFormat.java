/*
 * Names three serialization formats, each tied to a fixed integer code that getValue returns
 * through Wire's ProtoEnum interface.
 */
package serialization;

import com.squareup.wire.ProtoEnum;

public enum SerializeFormat implements ProtoEnum {
		JSON(1), PB(2), STREAM(3);
		
		public final int value;

		private SerializeFormat(int value) {
			this.value = value;
		}

		@Override
		public final int getValue() {
			return value;
		}
		
}
