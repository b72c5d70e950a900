package adobe;

/**
 * Where the Adobe Target settings come from.
 */
public interface AdobeTargetSettingsSource {
}
