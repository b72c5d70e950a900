/*
 * Stateless class; its private constructor leaves create as the only way to get an instance.
 */
package app.model.info;

public class InfoFactory {

    private InfoFactory() {
    }

    public static InfoFactory create() {
        return new InfoFactory();
    }
}
