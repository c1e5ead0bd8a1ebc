package barcode.datamatrix;

/**
 * enum representing possible shapes of the resulting matrix.
 *
 */
public enum ShapeHint {

  /**
   * Only a hint about the symbol shape; FORCE_NONE allows either shape.
   */
  FORCE_NONE,
  FORCE_SQUARE,
  FORCE_RECTANGLE
}
