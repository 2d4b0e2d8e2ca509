/*
 * Converts values to and from String using the serializers and deserializers it is given.
 */
package serialization;

public interface SerialFormat extends ModuleProvider {
	<T> String encodeSerializableValue(Serializer<? super T> serializer, T value);
	
	<T> T decodeSerializableValue(Deserializer<T> deserializer, String source);
}
