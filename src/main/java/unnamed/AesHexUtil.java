package unnamed;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 采用AES算法实现的字符串加密，HEX编码
 *
 */
public class AesHexUtil {
	/**
	 * Upper-case digits, so bytesToHex output is upper case; hexToBytes reads either case.
	 */
	private static final String HEX_DIGITS = "0123456789ABCDEF";
	
	/**
	 * 将普通字符串转化为HEX编码字符串
	 * @param str
	 * @return
	 */
	public static String stringToHex(String str) {
		// getBytes() uses the platform default charset, so hexToString must run under the same
		// charset to get the text back.
		return bytesToHex(str.getBytes());
	}

	/**
	 * 将普通字符串经AES加密并转化为HEX编码字符串
	 * @param seed 生成密钥的种子
	 * @param str
	 * @return
	 */
	public static String encrypt(String seed, String str) {
		// Any failure, including a null seed or text, returns "" instead of throwing.
		String ret = "";

		try {
			// Seed and text are turned into bytes with the default charset, so decrypt must run
			// under the same charset.
			ret = bytesToHex(aesEncrypt(generateAesKey(seed.getBytes()), str.getBytes()));
		} catch (Exception e) {

		}

		return ret;
	}
	
	/** 
	 * 以Hex编码将字节数组转换成字符串
	 * @param b
	 * @return
	 */
	public static String bytesToHex(byte[] b) {
	    if (b == null)
	        return "";

	    StringBuffer r = new StringBuffer(b.length * 2);
	    for (int i = 0; i < b.length; ++i) {
	      appendHexByte(r, b[i]);
	    }

	    return r.toString();
	}
	
	/**
	 * 追加字节的Hex形式
	 * @param buf
	 * @param b
	 */
	private static void appendHexByte(StringBuffer buf, byte b) {
	    // Masking with 0x0f drops the sign extension of a negative byte, e.g. -1 (0xFF) gives
	    // "FF".
	    buf.append(HEX_DIGITS.charAt((b >> 4) & 0x0f))
	            .append(HEX_DIGITS.charAt(b & 0x0f));
	}
	
	/**
	 * AES加密
	 * @param key
	 * @param src
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	private static byte[] aesEncrypt(byte[] key, byte[] src)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec seckey = new SecretKeySpec(key, "AES");
		// A bare "AES" takes the provider's default mode and padding, so aesDecrypt must use this
		// same transformation string.
		Cipher cipher = Cipher.getInstance("AES");// 创建密码器
		cipher.init(Cipher.ENCRYPT_MODE, seckey);
		return cipher.doFinal(src);
	}
	
	/**
	 * 将HEX字符串转化为普通字符串
	 * @param str
	 * @return
	 */
	public static String hexToString(String str) {
		return new String(hexToBytes(str));
	}
	
	/**
	 * HEX编码字符串经AES解密并转化为普通字符串
	 * @param seed 生成密钥的种子
	 * @param str
	 * @return
	 */
	public static String decrypt(String seed, String str) {
		// A wrong seed or bad input (bad padding, non-hex text) returns "".
		String ret = "";

		try {
			byte[] decryptFrom = hexToBytes(str);

			byte[] decryptResult = aesDecrypt(generateAesKey(seed.getBytes()), decryptFrom);

			ret = new String(decryptResult);
		} catch (Exception e) {

		}

		return ret;
	}
	
	/**
	 * 生成AES密钥
	 * @param bytes
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	private static byte[] generateAesKey(byte[] bytes)
			throws NoSuchAlgorithmException {
		// A seeded SHA1PRNG gives no fixed key on newer Android providers: a digest of the seed,
		// cut to 128 bits, gives the same key for the same seed.
		return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(bytes), 16);
	}

	/**
	 * HEX编码的密文经AES解密
	 * @param key
	 * @param src
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	private static byte[] aesDecrypt(byte[] key, byte[] src)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec seckey = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");// 创建密码器
		cipher.init(Cipher.DECRYPT_MODE, seckey);
		return cipher.doFinal(src);
	}
	
	/** 
	 * 将Hex字符串转换成字节数组
	 * @param s
	 * @return
	 */
	public static byte[] hexToBytes(String s) {
		// An odd trailing character is ignored, e.g. "0aF" gives one byte 0x0A. A non-hex pair
		// throws NumberFormatException. "FF" parses to 255 and is cast to the byte -1.
		byte ret[] = new byte[s.length() / 2];
		for (int i = 0; i < ret.length; ++i) {
			ret[i] = (byte) Integer.valueOf(s.substring(i * 2, i * 2 + 2), 16)
					.intValue();
		}
		return ret;
	}
}
