package app.gallery.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Base58 {
    public static final char[] ALPHABET;
    /**
     * Reverse lookup from ASCII code to digit value. Every entry not in the alphabet stays -1,
     * which decode treats as invalid.
     */
    public static final int[] INDEX_MAP;
    
    static {
        ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
        INDEX_MAP = new int[128];
        Arrays.fill(Base58.INDEX_MAP, -1);
        for (int i = 0; i < Base58.ALPHABET.length; ++i) {
            Base58.INDEX_MAP[Base58.ALPHABET[i]] = i;
        }
    }
    
    /**
     * Copies source[from, to). to must not be less than from, and both must lie within source, or
     * the allocation or arraycopy throws.
     */
    public static byte[] copyOfRange(final byte[] source, final int from, final int to) {
        final int length = to - from;
        final byte[] copy = new byte[length];
        System.arraycopy(source, from, copy, 0, length);
        return copy;
    }
    
    public static byte[] decode(final String str) {
        // Empty input gives an empty array. A character outside the alphabet gives null, and any
        // char at or above 0x80 is filtered out before INDEX_MAP is indexed.
        if (str.length() == 0) {
            return new byte[0];
        }
        final int length = str.length();
        final byte[] input58 = new byte[length];
        for (int i = 0; i < str.length(); ++i) {
            final char ch = str.charAt(i);
            int digit;
            if (ch < '\u0080') {
                digit = Base58.INDEX_MAP[ch];
            }
            else {
                digit = -1;
            }
            if (digit < 0) {
                return null;
            }
            input58[i] = (byte)digit;
        }
        int zeros;
        for (zeros = 0; zeros < length && input58[zeros] == 0; ++zeros) {}
        // One output byte per input character is always enough, since each Base58 digit carries
        // less than one byte of information.
        final int decodedLength = str.length();
        final byte[] decoded = new byte[decodedLength];
        int outputStart = decodedLength;
        int inputStart = zeros;
        while (inputStart < length) {
            // Divide the remaining base-58 number by 256; the remainder is the next byte
            int remainder = 0;
            for (int index = inputStart; index < length; ++index) {
                final int value = remainder * 58 + (input58[index] & 0xFF);
                input58[index] = (byte)(value / 256);
                remainder = value % 256;
            }
            final byte nextByte = (byte)remainder;
            // Once the leading digit has been divided down to zero, it is dropped from later
            // passes, so each pass shortens the number.
            if (input58[inputStart] == 0) {
                ++inputStart;
            }
            decoded[--outputStart] = nextByte;
        }
        // Strips zero bytes the division left at the front, then starts the copy zeros places
        // earlier so each leading '1' returns as a zero byte. For example, "12" gives digits {0,1}
        // with one leading zero; the division writes byte 1, and the result is {0x00, 0x01}.
        for (; outputStart < decodedLength && decoded[outputStart] == 0; ++outputStart) {}
        return copyOfRange(decoded, outputStart - zeros, decodedLength);
    }
    
    public static String encode(final byte[] array) {
        if (array.length == 0) {
            return "";
        }
        // Works on a copy because the division overwrites the buffer in place, which leaves the
        // caller's array untouched.
        final byte[] input = copyOfRange(array, 0, array.length);
        int zeros;
        for (zeros = 0; zeros < input.length && input[zeros] == 0; ++zeros) {}
        // Twice the input length is room enough, as each byte needs about 1.37 Base58 digits.
        final int encodedLength = input.length * 2;
        final byte[] encoded = new byte[encodedLength];
        int inputStart = zeros;
        int outputStart = encodedLength;
        while (inputStart < input.length) {
            // Divide the remaining base-256 number by 58; the remainder is the next digit
            int remainder = 0;
            for (int index = inputStart; index < input.length; ++index) {
                final int value = remainder * 256 + (input[index] & 0xFF);
                input[index] = (byte)(value / 58);
                remainder = value % 58;
            }
            final byte digit = (byte)remainder;
            if (input[inputStart] == 0) {
                ++inputStart;
            }
            encoded[--outputStart] = (byte)Base58.ALPHABET[digit];
        }
        // Drops '1' digits the division wrote at the front before the counted leading zeros are
        // added back. For example, {0x00, 0x01} has one leading zero, the remaining value 1
        // becomes '2', and the result is "12".
        while (outputStart < encodedLength && encoded[outputStart] == Base58.ALPHABET[0]) {
            ++outputStart;
        }
        // Each leading zero byte becomes a leading '1'
        while (--zeros >= 0) {
            encoded[--outputStart] = (byte)Base58.ALPHABET[0];
        }
        return new String(copyOfRange(encoded, outputStart, encodedLength), StandardCharsets.US_ASCII);
    }
    
    /** {@link #encodeInt} under the name Crypt calls. */
    public static String toString(final int n) {
        return encodeInt(n);
    }

    /**
     * Small values keep their leading zero bytes as '1's, so encodeInt(1) is "1112".
     */
    public static String encodeInt(final int n) {
        return encode(new byte[] { (byte)(n >> 24 & 0xFF), (byte)(n >> 16 & 0xFF), (byte)(n >> 8 & 0xFF), (byte)(n & 0xFF) });
    }
}
