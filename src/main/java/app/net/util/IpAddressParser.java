/*
 * Turns the IPv6 text in input[start, limit) into 16 network-order bytes, or returns null when it
 * is malformed. parseIpv6 reads colon-separated hex groups two bytes at a time, remembers where
 * one "::" occurred, lets a dotted IPv4 tail replace the last group, and at the end slides the
 * bytes after "::" to the end and zero-fills the gap. isIpAddress is a separate shape check
 * against addressPattern and does not call parseIpv6.
 */
package app.net.util;

import kotlin.collections.ArraysKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Arrays;

public final class IpAddressParser {
    /**
     * matches needs the whole string to fit: either hex digits, a colon and then hex digits,
     * colons or dots, or only digits and dots; group counts and octet ranges are not checked, so
     * "999.1" passes.
     */
    public static final Regex addressPattern = new Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static final byte[] parseIpv6(String input, int start, int limit) {
        x2.b_2.j(input, "input");
        byte[] address = new byte[16];
        // Byte index where the "::" gap begins, or -1 if none has been seen; a second "::" makes
        // the parse fail.
        int compressionIndex = -1;
        int groupStart = -1;
        int byteCount = 0;
        int pos = start;
        while (pos < limit) {
            if (byteCount == 16) {
                return null;
            }
            int afterCompression = pos + 2;
            if (afterCompression <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                if (compressionIndex != -1) {
                    return null;
                }
                // The two bytes skipped here stay zero, so "::" always stands for at least one
                // zero group; with seven other groups byteCount reaches 16 and any further group
                // hits the byteCount == 16 check.
                byteCount += 2;
                if (afterCompression == limit) {
                    compressionIndex = byteCount;
                    break;
                }
                compressionIndex = byteCount;
                groupStart = afterCompression;
            } else {
                // After the first group each new group must follow a ':'; a '.' instead means the
                // group just read was the first IPv4 octet.
                if (byteCount != 0) {
                    if (!StringsKt.startsWith(input, ":", pos, false)) {
                        if (StringsKt.startsWith(input, ".", pos, false)) {
                            // an embedded IPv4 address overwrites the group just parsed and fills four bytes
                            int ipv4Start = byteCount - 2;
                            int ipv4Byte = ipv4Start;
                            boolean ipv4Valid;
                            while (true) {
                                invalid:
                                {
                                    if (groupStart < limit) {
                                        if (ipv4Byte == 16) {
                                            ipv4Valid = false;
                                            break;
                                        }
                                        // Every octet after the first must be preceded by a '.';
                                        // the loop succeeds only when the input ends after exactly
                                        // four octets.
                                        if (ipv4Byte != ipv4Start) {
                                            if (input.charAt(groupStart) != '.') {
                                                ipv4Valid = false;
                                                break;
                                            }
                                            groupStart++;
                                        }
                                        int octet = 0;
                                        int cursor;
                                        for (cursor = groupStart; cursor < limit; cursor++) {
                                            char c = input.charAt(cursor);
                                            if (c < '0' || c > '9') {
                                                break;
                                            }
                                            // leading zeros are not allowed
                                            if (octet == 0 && groupStart != cursor) {
                                                break invalid;
                                            }
                                            octet = octet * 10 + c - 48;
                                            if (octet > 255) {
                                                break invalid;
                                            }
                                        }
                                        // A position with no digit, as in "1..2" or a trailing
                                        // '.', leaves the loop as invalid.
                                        if (cursor - groupStart != 0) {
                                            address[ipv4Byte] = (byte) octet;
                                            ipv4Byte++;
                                            groupStart = cursor;
                                            continue;
                                        }
                                    } else if (ipv4Byte == ipv4Start + 4) {
                                        ipv4Valid = true;
                                        break;
                                    }
                                }
                                ipv4Valid = false;
                                break;
                            }
                            if (!ipv4Valid) {
                                return null;
                            }
                            byteCount += 2;
                            break;
                        }
                        return null;
                    }
                    pos++;
                }
                groupStart = pos;
            }
            pos = groupStart;
            int value = 0;
            for (; pos < limit; pos++) {
                int hexDigit = NetUtil.parseHexDigit(input.charAt(pos));
                if (hexDigit == -1) {
                    break;
                }
                value = (value << 4) + hexDigit;
            }
            int groupLength = pos - groupStart;
            // Each group needs one to four hex digits, so value fits in 16 bits; an empty group,
            // as after a trailing ':', fails.
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            int next = byteCount + 1;
            address[byteCount] = (byte) (value >>> 8 & 0xff);
            byteCount = next + 1;
            address[next] = (byte) (value & 0xff);
        }
        if (byteCount != 16) {
            if (compressionIndex == -1) {
                return null;
            }
            // move the groups after "::" to the end and zero the gap
            ArraysKt.copyInto(address, address, 16 - (byteCount - compressionIndex), compressionIndex, byteCount);
            Arrays.fill(address, compressionIndex, 16 - byteCount + compressionIndex, (byte) 0);
        }
        return address;
    }

    public static final boolean isIpAddress(String str) {
        x2.b_2.j(str, "<this>");
        return addressPattern.matches(str);
    }
}
