/*
 * Produces the lowercase hex MD5 of a string's bytes in the platform default charset.
 * AsyncImageLoader uses it to name cache files.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 HEX
 */
public class Md5Hasher {

	final AsyncImageLoader loader;
	
	public Md5Hasher(final AsyncImageLoader loader) {
		this.loader = loader;
	}

	/**
	 * 以Hex编码将字节数组转换为字符串
	 * @param bytes
	 * @return
	 */
	private String bytesToHex(byte[] bytes) {
		StringBuffer ret = new StringBuffer("");

		for (int i = 0; i < bytes.length; ++i) {
			// A signed byte is widened to 0–255, so -1 becomes 255 and then "ff". Values below 16
			// get a leading "0", so each byte gives two characters and the result is always 32.
			int b = bytes[i];
			if (b < 0) {
				b = 256 + b;
			}
			if (b < 16) {
				ret.append("0");
			}
			ret.append(Integer.toHexString(b));
		}

		return ret.toString();
	}
	
	/**
	 * MD5算法，返回HEX编码字符串
	 * @param val
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public String md5Hex(String val) throws NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(val.getBytes());
		byte[] m = md5.digest();

		return this.bytesToHex(m);
	}
}
