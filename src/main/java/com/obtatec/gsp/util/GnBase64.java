/*
 * Encodes and decodes standard Base64 on byte arrays, with the letters, digits, '+' and '/' and
 * '=' padding. Encoding turns every three bytes into four characters and puts a newline after each
 * 76 characters, then builds a String in the given charset. Decoding strips trailing whitespace
 * and '=' and skips whitespace inside the data. It returns null on any other character.
 */
package com.obtatec.gsp.util;

import java.io.UnsupportedEncodingException;

public class GnBase64 {

    /**
     * Index 0 to 63 gives the output character; decode does the reverse with range checks instead
     * of a table.
     */
    private static final byte[] map = {
            (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I',
            (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q',
                (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
            (byte) 'Z',
            (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i',
            (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p', (byte) 'q',
                (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y',
            (byte) 'z',
            (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8',
                (byte) '9', (byte) '+', (byte) '/'
    };

    /*****
     * 普通base 64算法decode，遇到非法字符返回null
     */
    public static byte[] decode(byte[] data) {
        // Uses the whole array; a null array throws NullPointerException on data.length.
        return decode(data, data.length);
    }

    public static byte[] decode(byte[] data, int base64DataLength) {
        // An upper bound, since each 4 characters give at most 3 bytes; input shorter than 4
        // characters, such as "QQ", gives 0 and returns an empty array.
        int decodeDataLength = base64DataLength / 4 * 3;
        byte[] outRet;
        if (decodeDataLength == 0) {
            outRet = new byte[0];
            return outRet;
        }
        byte[] outbuff;
        outbuff = new byte[decodeDataLength];
        int equelSignLength = 0;
        int realBase64DataLength = base64DataLength;
        byte currentByte;
        // 去掉末尾的空白字符和'='，并统计'='的个数
        while (true) {
            currentByte = data[realBase64DataLength - 1];
            if (currentByte == '\n' || currentByte == '\r' || currentByte == ' ' || currentByte == '\t') {
                realBase64DataLength--;
            } else if (currentByte == '=') {
                equelSignLength++;
                realBase64DataLength--;
            } else {
                break;
            }
        }
        int accumulate = 0;
        int accumulateCount = 0;
        int outBuffLength = 0;
        int tempData;
        for (int i = 0; i < realBase64DataLength; i++) {
            currentByte = data[i];
            if (currentByte == '\n' || currentByte == '\r' || currentByte == ' ' || currentByte == '\t') {
                continue;
            }
            if (currentByte >= 'A' && currentByte <= 'Z') {
                tempData = currentByte - 'A';
            } else if (currentByte >= 'a' && currentByte <= 'z') {
                tempData = currentByte - 'a' + 26;
            } else if (currentByte >= '0' && currentByte <= '9') {
                tempData = currentByte - '0' + 52;
            } else if (currentByte == '+') {
                tempData = 62;
            } else if (currentByte == '/') {
                tempData = 63;
            } else {
                return null;
            }

            // Each character adds 6 bits, and after every fourth character the low 24 bits hold
            // three bytes. Older bits shift past bit 23, and the masks ignore them.
            accumulate = accumulate << 6 | (byte) tempData;
            if ((accumulateCount % 4) == 3) {
                outbuff[outBuffLength++] = (byte) ((accumulate & 0x00ff0000) >> 16);
                outbuff[outBuffLength++] = (byte) ((accumulate & 0x0000ff00) >> 8);
                outbuff[outBuffLength++] = (byte) (accumulate & 0x000000ff);
            }
            accumulateCount++;
        }

        if (equelSignLength > 0) {
            // Shifting 6 bits per '=' lines the partial group up as if zeros filled it: "TWE="
            // packs 19, 22 and 4, shifts once, and yields 0x4D 0x61, which is "Ma".
            accumulate = accumulate << (6 * (equelSignLength));
            outbuff[outBuffLength++] = (byte) ((accumulate & 0x00ff0000) >> 16);
            if (equelSignLength == 1) {
                outbuff[outBuffLength++] = (byte) ((accumulate & 0x0000ff00) >> 8);
            }
        }

        // Padding and whitespace leave outbuff longer than the real output, so the result is cut
        // to the bytes written.
        outRet = new byte[outBuffLength];
        System.arraycopy(outbuff, 0, outRet, 0, outBuffLength);
        return outRet;
    }

    /******
     * base64 encode，目前支持utf-8编码
     */
    public static String encode(byte[] data) throws UnsupportedEncodingException {
        // The charset only converts the ASCII output into a String.
        return encode(data, "utf-8");
    }

    /*******
     * 带编码的encode方法
     */
    public static String encode(byte[] data, String encoding) throws UnsupportedEncodingException {
        int i = 0;
        int j = 0;
        // Room for 4 characters per 3 bytes, one newline per 76 characters and 3 spare slots for
        // padding.
        byte[] buf = new byte[((data.length * 4) / 3) + ((((data.length * 4) / 3) / 76) + 3)];
        int imax = data.length - (data.length % 3);
        int lineterminator = 0;
        while (i < imax) {
            buf[j++] = map[(data[i] & 0xfc) >> 2];
            buf[j++] = map[((data[i] & 3) << 4) | ((data[i + 1] & 0xf0) >> 4)];
            buf[j++] = map[((data[i + 1] & 0xf) << 2) | ((data[i + 2] & 0xc0) >> 6)];
            buf[j++] = map[data[i + 2] & 0x3f];
            i += 3;
            // lineterminator counts the newlines already written, so j minus it is the number of
            // Base64 characters. 57 input bytes fill 76 characters, and input that is a multiple
            // of 57 bytes ends with '\n'.
            if (((j - lineterminator) % 76 == 0) && (j != 0)) {
                buf[j++] = '\n';
                lineterminator += 1;
            }
        }
        // One leftover byte gives two characters plus "==", for example 0x4D gives "TQ=="; two
        // leftover bytes give three characters plus "=". Empty input returns an empty string.
        int remaining = data.length % 3;
        switch (remaining) {
            case 1:
                buf[j++] = map[(data[i] & 0xfc) >> 2];
                buf[j++] = map[((data[i] & 3) << 4)];
                buf[j++] = '=';
                buf[j++] = '=';
                break;
            case 2:
                buf[j++] = map[(data[i] & 0xfc) >> 2];
                buf[j++] = map[((data[i] & 3) << 4) | ((data[i + 1] & 0xf0) >> 4)];
                buf[j++] = map[((data[i + 1] & 0xf) << 2)];
                buf[j++] = '=';
                break;
        }
        return new String(buf, 0, j, encoding);
    }
}
