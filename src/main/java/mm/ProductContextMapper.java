package mm;

import java.util.Map;

/**
 * Turns a product into the context data sent with an analytics event.
 */
public interface ProductContextMapper {
    Map<String, String> map(Product product);
}
