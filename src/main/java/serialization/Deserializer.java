/*
 * Reads a value of type T from a Decoder and exposes its Descriptor.
 */
package serialization;

import descriptors.Descriptor;
import encoding.Decoder;

public interface Deserializer<T> {
	T deserialize(Decoder decoder);

	Descriptor getDescriptor();
}
