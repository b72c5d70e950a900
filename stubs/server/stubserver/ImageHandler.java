/*
 * Part of the stand-in for the shop's web services (see StubServer): product, swatch, star and
 * overlay images. GET /images/... (and the cast logo's /is/image/...) answers a PNG drawn here: one
 * solid square whose side follows the size parameter (thumb 60, swatch 40, small 120, medium 240,
 * large 480, extralarge 800; else 120) and whose colour follows the path, so different images look
 * different.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

final class ImageHandler extends StubHandler {

    private static final Map<String, Integer> SIDES = Map.of(
            "thumb", 60, "swatch", 40, "small", 120, "medium", 240, "large", 480, "extralarge", 800);

    ImageHandler(StubData data) {
        super(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        int side = SIDES.getOrDefault(request.param("size", "small"), 120);
        Color color = Color.getHSBColor((request.path.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
