package util;

/**
 * Sizes of the program images, which are 16:9.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static int getHeightForWidth(int width) {
        return width * 9 / 16;
    }
}
