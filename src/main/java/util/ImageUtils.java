/*
 * Static helpers for program images with a 16:9 ratio.
 */
package util;

/**
 * Sizes of the program images, which are 16:9.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * The type stamp given to images built from a bare url, such as partner section images.
     */
    public static String getDefaultImageType() {
        return "jpg";
    }

    public static int getHeightForWidth(int width) {
        // Integer arithmetic truncates, so a width of 1080 gives 9720 / 16 = 607.
        return width * 9 / 16;
    }
}
