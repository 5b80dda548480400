// Stand-in for the card reader library: hex text to bytes (an odd last nibble is dropped).
package com.zalratec;

final class HexUtil {
	static byte[] hexToBytes(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return out;
	}
}
