/*
 * Converts between byte arrays and standard Base64 text: the alphabet is A–Z, a–z, 0–9, '+' and
 * '/', with '=' padding and no line breaks. A static initializer fills two lookup tables before
 * any call. DECODE_TABLE maps a character code below 128 to its 6-bit value or -1, and
 * ENCODE_TABLE maps a 6-bit value back to its character. encode packs each 3 input bytes into 4
 * characters and pads the last group. decode strips whitespace, unpacks each 4 characters into 3
 * bytes and checks the padding and the unused bits. Both return null for null input, and decode
 * also returns null when the length, characters or padding do not fit this format.
 */
package com.neusoft.sysucc.app.patient.display.AppInfoUtil2;

public final class Base64Codec {

    private static final int ASCII_SIZE = 128;
    private static final int BASE64_ALPHABET_SIZE = 64;

    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_PER_GROUP = 24;

    private static final int CHARS_PER_QUAD = 4;
    private static final int SIGN_BIT_MASK = -128;
    private static final int BITS_16 = 16;
    private static final char PAD_CHAR = '=';
    @SuppressWarnings("unused")
    private static final boolean CHUNKED = false;
    /**
     * Indexed by character code. Only codes below 128 are valid indexes, which isBase64Char checks
     * before each lookup.
     */
    private static final byte[] DECODE_TABLE = new byte[ASCII_SIZE];

    /**
     * The inverse of DECODE_TABLE: the index is a 6-bit value from 0 to 63.
     */
    private static final char[] ENCODE_TABLE = new char[BASE64_ALPHABET_SIZE];

    /**
     * 填充码表
     */
    static {
        // Every slot starts at -1, so any code not set below is rejected by isBase64Char. That
        // includes '=' and whitespace.
        for (int i = 0; i < ASCII_SIZE; ++i) {
            DECODE_TABLE[i] = (byte) -1;
        }

        // Codes 65..90 map to 0..25, 97..122 to 26..51 and 48..57 to 52..61. Code 43 then maps to
        // 62 and 47 to 63.
        for (int i = 65; i <= 90; ++i) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }

        for (int i = 97; i <= 122; ++i) {
            DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }

        for (int i = 48; i <= 57; ++i) {
            DECODE_TABLE[i] = (byte) (i - 48 + 52);
        }

        DECODE_TABLE[43] = (byte) 62;
        DECODE_TABLE[47] = (byte) 63;

        // The encode loops write the same mapping in reverse, so ENCODE_TABLE[DECODE_TABLE[c]]
        // equals c for every accepted character c.
        for (int i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) (65 + i);
        }

        int i = 26;

        for (int offset = 0; i <= 51; ++offset) {
            ENCODE_TABLE[i] = (char) (97 + offset);
            ++i;
        }

        for (i = 52; i <= 61; ++i) {
            ENCODE_TABLE[i] = (char) (48 + i - 52);
        }

        ENCODE_TABLE[62] = (char) 43;
        ENCODE_TABLE[63] = (char) 47;
    }

    /**
     * base64解码，同时校验是否符合规范格式
     */
    public static byte[] decode(String base64Encoded) {
        if (base64Encoded == null) {
            return null;
        } else {
            char[] chars = base64Encoded.toCharArray();
            // Whitespace is compacted in place within the copied array. len counts the characters
            // that remain, and anything at or past index len is ignored.
            int len = stripWhitespace(chars);

            // Padding is required: after stripping, the text must be whole 4-character groups. For
            // example, "TWE" (3 characters) returns null while "TWE=" decodes.
            if (len % 4 != 0) {
                return null;
            } else {
                int numberQuadruple = len / 4;

                // Empty or whitespace-only input yields an empty array, not null.
                if (numberQuadruple == 0) {
                    return new byte[0];
                } else {
                    // Sized for all groups being full. If the last group is padded, this array is
                    // replaced below by a shorter copy.
                    byte[] decodedData = new byte[numberQuadruple * 3];
                    int encodedIndex = 0;
                    int dataIndex = 0;

                    int i;
                    // Every group but the last must be four alphabet characters. '=' fails
                    // isBase64Char, so padding is accepted only in the final group.
                    for(i = 0; i < numberQuadruple - 1; ++i) {
                        char d1;
                        char d2;
                        char d3;
                        char d4;
                        if (!isBase64Char(d1 = chars[encodedIndex++]) || !isBase64Char(d2 = chars[encodedIndex++]) || !isBase64Char(d3 = chars[encodedIndex++]) || !isBase64Char(d4 = chars[encodedIndex++])) {
                            return null;
                        }

                        byte b1 = DECODE_TABLE[d1];
                        byte b2 = DECODE_TABLE[d2];
                        byte b3 = DECODE_TABLE[d3];
                        byte b4 = DECODE_TABLE[d4];
                        // Each group carries 24 bits. Byte 1 is b1's 6 bits plus b2's top 2, byte
                        // 2 is b2's low 4 plus b3's top 4, and byte 3 is b3's low 2 plus all of
                        // b4. The (byte) cast drops bits shifted above bit 7.
                        decodedData[dataIndex++] = (byte)(b1 << 2 | b2 >> 4);
                        decodedData[dataIndex++] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                        decodedData[dataIndex++] = (byte)(b3 << 6 | b4);
                    }

                    char d1;
                    char d2;
                    char d3;
                    char d4;
                    // The last group needs two alphabet characters first. Its third and fourth
                    // characters then decide whether it yields 3, 2 or 1 bytes.
                    if (!isBase64Char(d1 = chars[encodedIndex++]) || !isBase64Char(d2 = chars[encodedIndex++])) {
                        return null;
                    } else {
                        d3 = chars[encodedIndex++];
                        d4 = chars[encodedIndex++];
                        if (isBase64Char(d3) && isBase64Char(d4)) {
                            byte b1 = DECODE_TABLE[d1];
                            byte b2 = DECODE_TABLE[d2];
                            byte b3 = DECODE_TABLE[d3];
                            byte b4 = DECODE_TABLE[d4];
                            decodedData[dataIndex++] = (byte)(b1 << 2 | b2 >> 4);
                            decodedData[dataIndex++] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                            decodedData[dataIndex] = (byte)(b3 << 6 | b4);
                        } else if (isPadChar(d3) && isPadChar(d4)) {
                            // With "==" only 8 bits are used: b1's 6 plus b2's top 2. So b2's low
                            // 4 bits must be zero, or the text is non-canonical and rejected.
                            if ((DECODE_TABLE[d2] & 15) != 0) {
                                return null;
                            }

                            // 末组含两个填充符，只剩一个字节
                            byte[] smallerDecodedData = new byte[i * 3 + 1];
                            // After the loop i equals numberQuadruple - 1, so i * 3 is the number
                            // of bytes already written.
                            System.arraycopy(decodedData, 0, smallerDecodedData, 0, i * 3);
                            decodedData = smallerDecodedData;
                            byte b1 = DECODE_TABLE[d1];
                            byte b2 = DECODE_TABLE[d2];
                            decodedData[dataIndex] = (byte)(b1 << 2 | b2 >> 4);
                        } else {
                            // At least one of d3 and d4 is not an alphabet character here. Only
                            // the form "X=" continues, where d3 is not '=' and d4 is '='.
                            if (isPadChar(d3) || !isPadChar(d4)) {
                                return null;
                            }

                            byte b3 = DECODE_TABLE[d3];
                            // With one '=' only 16 bits are used, so b3's low 2 bits must be zero.
                            if ((b3 & 3) != 0) {
                                return null;
                            }

                            // 末组含一个填充符，只剩两个字节
                            byte[] smallerDecodedData = new byte[i * 3 + 2];
                            System.arraycopy(decodedData, 0, smallerDecodedData, 0, i * 3);
                            decodedData = smallerDecodedData;
                            byte b1 = DECODE_TABLE[d1];
                            byte b2 = DECODE_TABLE[d2];
                            // Example "TWE=": T=19, W=22, E=4, and 4 & 3 is 0. Byte 1 is 19<<2 |
                            // 22>>4 = 77, and byte 2 is (22&15)<<4 | 4>>2 = 97.
                            decodedData[dataIndex++] = (byte)(b1 << 2 | b2 >> 4);
                            decodedData[dataIndex] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                        }

                        return decodedData;
                    }
                }
            }
        }
    }

    /**
     * 字节流转为编码后的base64字符串
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        } else {
            int lengthDataBits = binaryData.length * BITS_PER_BYTE;
            if (lengthDataBits == 0) {
                return "";
            } else {
                // A bit count that is a multiple of 8 leaves a remainder of 0, 8 or 16, and the
                // branches after the loop handle those cases. For example, 4 bytes give 32 bits:
                // one triplet, remainder 8, two quartets and 8 characters ending in "==".
                int fewerThan24bits = lengthDataBits % BITS_PER_GROUP;
                int numberTriplets = lengthDataBits / BITS_PER_GROUP;
                int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
                char[] encodedData = new char[numberQuartet * 4];
                int tripletIndex = 0;
                int i = 0;
                int encodedIndex = 0;
                while(tripletIndex < numberTriplets) {
                    byte b1 = binaryData[i++];
                    byte b2 = binaryData[i++];
                    byte b3 = binaryData[i++];
                    byte lowNibble = (byte)(b2 & 15);
                    byte lowBits = (byte)(b1 & 3);
                    // For a negative byte, >> sign-extends, and the XOR clears the copied sign
                    // bits. For example, b1 = -1 gives -1 >> 2 = 0xFFFFFFFF, then ^192 gives
                    // 0x...3F, and the cast leaves 63, the same as an unsigned shift. The b2 and
                    // b3 lines do the same with 240 and 252.
                    byte b1Val = (byte)((b1 & -128) == 0 ? b1 >> 2 : b1 >> 2 ^ 192);
                    byte b2Val = (byte)((b2 & -128) == 0 ? b2 >> 4 : b2 >> 4 ^ 240);
                    byte b3Val = (byte)((b3 & -128) == 0 ? b3 >> 6 : b3 >> 6 ^ 252);
                    encodedData[encodedIndex++] = ENCODE_TABLE[b1Val];
                    // The second character puts b1's low 2 bits (lowBits) at bits 4–5, above b2's
                    // top 4 bits.
                    encodedData[encodedIndex++] = ENCODE_TABLE[b2Val | lowBits << 4];
                    encodedData[encodedIndex++] = ENCODE_TABLE[lowNibble << 2 | b3Val];
                    // Masking with 63 keeps b3's low six bits and also discards its sign.
                    encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 63];
                    ++tripletIndex;
                }

                // One leftover byte: its 8 bits fill one 6-bit character and 2 bits of a second,
                // zero-filled, followed by "==".
                if (fewerThan24bits == 8) {
                    byte b1 = binaryData[i];
                    byte lowBits = (byte)(b1 & 3);
                    byte b1Val = (byte)((b1 & -128) == 0 ? b1 >> 2 : b1 >> 2 ^ 192);
                    encodedData[encodedIndex++] = ENCODE_TABLE[b1Val];
                    encodedData[encodedIndex++] = ENCODE_TABLE[lowBits << 4];
                    encodedData[encodedIndex++] = '=';
                    encodedData[encodedIndex] = '=';
                } else if (fewerThan24bits == BITS_16) {
                    byte b1 = binaryData[i++];
                    byte b2 = binaryData[i];
                    byte lowNibble = (byte)(b2 & 15);
                    byte lowBits = (byte)(b1 & 3);
                    byte b1Val = (byte)((b1 & -128) == 0 ? b1 >> 2 : b1 >> 2 ^ 192);
                    byte b2Val = (byte)((b2 & -128) == 0 ? b2 >> 4 : b2 >> 4 ^ 240);
                    encodedData[encodedIndex++] = ENCODE_TABLE[b1Val];
                    encodedData[encodedIndex++] = ENCODE_TABLE[b2Val | lowBits << 4];
                    encodedData[encodedIndex++] = ENCODE_TABLE[lowNibble << 2];
                    encodedData[encodedIndex] = '=';
                }

                return new String(encodedData);
            }
        }
    }

    private static boolean isBase64Char(char octect) {
        // Checks the range first so a character of 128 or above never indexes past DECODE_TABLE.
        // '=' is stored as -1 and so returns false here.
        return octect < 128 && DECODE_TABLE[octect] != -1;
    }

    private static boolean isPadChar(char octect) {
        return octect == '=';
    }

    private static boolean isWhitespace(char octect) {
        return octect == ' ' || octect == '\r' || octect == '\n' || octect == '\t';
    }

    /**
     * Shifts kept characters left within the same array and returns how many were kept. Only
     * space, CR, LF and tab are removed. decode passes a fresh array from toCharArray.
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        } else {
            int dataLength = data.length;
            int numberQuadruple = 0;

            for(int i = 0; i < dataLength; ++i) {
                if (!isWhitespace(data[i])) {
                    data[numberQuadruple++] = data[i];
                }
            }

            return numberQuadruple;
        }
    }


}
