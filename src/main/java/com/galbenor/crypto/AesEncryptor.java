/*
 * Encrypts a string with AES in CBC mode under a fixed IV and returns Base64 text, or null on any
 * failure, which is only printed.
 */
package com.galbenor.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

	public static String encrypt(String key, String data){
		String retstr=null;
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			int blockSize = cipher.getBlockSize();
			
			// NoPadding: zero-fill the data up to a whole number of blocks
			byte[] dataBytes = data.getBytes();
			int plaintextLength = dataBytes.length;
			// Rounds up to a whole block, e.g. 20 bytes with a 16-byte block become 32, the extra
			// bytes left zero.
			if (plaintextLength % blockSize != 0) {
				plaintextLength = plaintextLength
						+ (blockSize - (plaintextLength % blockSize));
			}

			byte[] plaintext = new byte[plaintextLength];
			System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

			// key is zero-filled to 16 bytes
			byte[] keyBytes = new byte[16];
			// Keys shorter than 16 bytes end in zeros; a longer key makes this copy throw, so the
			// method returns null.
			System.arraycopy(key.getBytes(), 0, keyBytes, 0, key.getBytes().length);

			SecretKeySpec keyspec = new SecretKeySpec(keyBytes, "AES");
			IvParameterSpec ivspec = new IvParameterSpec(
					"0123456789ABCDEF".getBytes());

			cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
			byte[] encrypted = cipher.doFinal(plaintext);
			// Base64.DEFAULT output ends with a line break.
			retstr=Base64.encodeToString(encrypted, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retstr;
	}
}
