package text;

/**
 * Looks up the texts of a checkout form; the address modules builder holds one.
 */
public class TextResolver {
}
