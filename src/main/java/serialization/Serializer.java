/*
 * Writes a value of type T to an Encoder and exposes its Descriptor.
 */
package serialization;

import descriptors.Descriptor;
import encoding.Encoder;

public interface Serializer<T> {

	void serialize(Encoder encoder, T value);

	Descriptor getDescriptor();
}
