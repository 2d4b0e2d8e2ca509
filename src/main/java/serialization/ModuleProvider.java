/*
 * Supplies the Options object that serves as the serializers module.
 */
package serialization;

import app.settings.Options;

public interface ModuleProvider {
	Options getSerializersModule();
}
