package forms;

/**
 * Gives a form its title.
 */
public interface TitleProvider {
}
