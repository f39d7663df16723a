package imaging

/**
 * Handed with a loaded image to a TvProgramImage.ImageListener, typed by the image's form (a
 * Bitmap for program images).
 */
interface ImageCallback<T>
