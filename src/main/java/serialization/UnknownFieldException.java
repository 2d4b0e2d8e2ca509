/*
 * Serialization error for an unrecognized field; the int constructor puts that index in the
 * message.
 */
package serialization;

public final class UnknownFieldException extends SerializationException {
	public UnknownFieldException(int index) {
		this("An unknown field for index " + index);
	}

	public UnknownFieldException(String message) { super(message); }
}
