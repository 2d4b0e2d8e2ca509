/*
 * Static entry points that hand each call, arguments unchanged, to the matching SerializerFactory
 * method and return its result, adding no logic of their own.
 */
package serialization;

import app.settings.Options;
import reflect.KClass;
import reflect.KType;
import java.util.List;

public final class SerializersKt {
	/**
	 * Passes the class, its type parameters and extra codecs through together.
	 */
	public static final Codec<? extends Object> typeSerializer(KClass<Object> classKind,
		List<? extends KType> typeParams, List<? extends Codec<Object>> furtherSerializers) {
		return SerializerFactory.typeSerializer(classKind, typeParams, furtherSerializers);
	}

	public static final Codec<Object> serializerForType(
		Options context,
		KType type
	) {
		return SerializerFactory.serializerForType(context, type);
	}

	public static final <T> Codec<T> serializerOf(KClass<T> forClass) {
		return SerializerFactory.serializerOf(forClass);
	}

	/**
	 * Same arguments as serializerForType, but routed to the nullable factory method.
	 */
	public static final Codec<Object> nullableSerializerForType(
		Options context,
		KType forType
	) {
		return SerializerFactory.nullableSerializerForType(context, forType);
	}

	/**
	 * The allowNonSerializable flag is forwarded as given.
	 */
	public static final List<Codec<Object>> serializersForTypes(
		Options context,
		List<? extends KType> types,
		boolean allowNonSerializable
	) {
		return SerializerFactory.serializersForTypes(context, types,
			allowNonSerializable);
	}
}
