/*
 * Combines Serializer and Deserializer, so one object both encodes and decodes T.
 */
package serialization;

import descriptors.Descriptor;

public interface Codec<T>
	extends Serializer<T>, Deserializer<T> {

	@Override
	Descriptor getDescriptor();
}
