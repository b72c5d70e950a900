package locale;

/**
 * The locale settings the configured analytics tracker reads.
 */
public interface LocaleSettings {
}
