/*
 * Runtime-visible annotation for a type or type use that names a Codec class; when with is
 * omitted, it yields Codec.class itself.
 */
package serialization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
public @interface SerializableWith {
	Class<? extends Codec> with()
		default Codec.class;
}
