/*
 * Supplies the settings ResourceReference. Each create() call returns a new ResourceIdReference
 * built on ResourceIds.SETTINGS_RESOURCE.
 */
package app.settings;

import app.fullscreen.ResourceIds;
import app.resource.ResourceIdReference;
import app.resource.ResourceReference;

public class SettingsModule {

    /**
     * @return instance of {@link ResourceReference}
     */
    public static ResourceReference create() {
        return new ResourceIdReference(ResourceIds.SETTINGS_RESOURCE);
    }
}
