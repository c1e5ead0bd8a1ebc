/*
 * Encodes a run of X12 characters: each input character becomes one value from 0 to 39, values are
 * written three at a time, and after each written triplet a look-ahead decides whether to leave
 * this mode. finish then handles the leftover characters and sets the next mode.
 */
package barcode.datamatrix;

/**
 * Encoder for ANSI X12 data
 *
 */
public final class X12Encoder extends BaseEncoder {

  @Override
  public void encode(final EncoderContext context) {
    final StringBuilder sb = new StringBuilder();
    while (context.hasMoreCharacters()) {
      final char c = context.getCurrentChar();
      // pos is advanced before encoding, so it already points past c when the look-ahead below
      // runs.
      context.pos++;

      encodeChar(c, sb);

      final int count = sb.length();
      if (count % 3 == 0) {
        writeTriplet(context, sb);

        final int newMode = EncoderUtil.lookAheadTest(context.getMessage(), context.pos, getTripletSize());
        // Any result other than this mode's triplet size ends the loop, and the partial buffer is
        // left to finish.
        if (newMode != getTripletSize()) {
          context.setNewEncoding(0);
          break;
        }
      }
    }

    finish(context, sb);
  }

  /**
   * Handle "end of data" situations
   *
   * @param context the encoder context
   * @param buffer  the buffer with the remaining encoded characters
   */
  @Override
  public void finish(final EncoderContext context, final StringBuilder buffer) {
    context.updateSymbolInfo();
    final int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();

    final int count = buffer.length();
    // Rewind over the characters that were not written as a full triplet
    context.pos -= count;
    // The 0xFE codeword is skipped only when the remaining characters equal the free capacity and
    // both are 0 or 1, e.g. 1 left with 1 free.
    if (context.getRemainingCharacters() > 1 || available > 1
            || context.getRemainingCharacters() != available) {
      context.writeCodeword('\u00fe');
    }
    if (context.getNewEncoding() < 0) {
      context.setNewEncoding(0);
    }
  }

  @Override
  public int encodeChar(final char c, final StringBuilder sb) {
    switch (c) {
      case '\r':
        sb.append('\0');
        break;
      case '*':
        sb.append('\1');
        break;
      case '>':
        sb.append('\2');
        break;
      case ' ':
        sb.append('\3');
        break;
      default:
        // Digits map to 4–13 and letters to 14–39, e.g. '7' (55) gives 55-48+4 = 11 and 'C' (67)
        // gives 67-65+14 = 16.
        if (c >= '0' && c <= '9') {
          sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
          sb.append((char) (c - 65 + 14));
        } else {
          EncoderUtil.illegalCharacter(c);
        }
        break;
    }
    return 1;
  }

  @Override
  public int getTripletSize() {
    return 3;
  }
}
