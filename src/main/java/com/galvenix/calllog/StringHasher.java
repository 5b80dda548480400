package com.galvenix.calllog;

/**
 * String hashing helpers; SEED and counter are not used in this class.
 */
class StringHasher {
	static int SEED = -2023358767;
	static int counter = 0;

	public static int hash32(String string) {
		// FNV-1a over UTF-16 chars, followed by extra shift and mix steps.
		int h = 0x811c9dc5;
		for (int i = 0; i < string.length(); i++) {
			h = (h ^ string.charAt(i)) * 0x01000193;
		}
		h += (h << 13);
		h ^= (h >> 7);
		h += (h << 3);
		h ^= (h >> 17);
		h += (h << 5);
		return h;
	}

	public static long hash64(String string) {
		// hash32 is sign-extended, so a negative value sets all of the high 32 bits.
		return (long) string.hashCode() << 32 | hash32(string);
	}

	public static String hexHash(String string) {
		return Long.toHexString(hash64(string));
	}
}
