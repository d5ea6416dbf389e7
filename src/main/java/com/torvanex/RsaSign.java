/*
 * Creates and checks SHA1-with-RSA signatures over the UTF-8 bytes of a string, with keys and
 * signatures passed as Base64 text. sign takes a PKCS#8 private key and doCheck takes an X.509
 * public key. Both catch any exception and print its stack trace, so a failure shows up as a null
 * signature or as false.
 */
package com.torvanex;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSign
{

	/** 签名算法 **/
	public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	/**
	 * RSA签名
	 * 
	 * @param content
	 *            待签名数据
	 * @param privateKey
	 *            商户私钥
	 * @return 签名值
	 */
	public static String sign(String content, String privateKey)
	{
		try
		{
			// The key string must decode to a PKCS#8 encoding; any other format throws here and
			// sign returns null.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			signature.initSign(priKey);
			// Signer and verifier must hash the same bytes, so both sides encode the content as
			// UTF-8.
			signature.update(content.getBytes("utf-8"));

			byte[] signed = signature.sign();

			return Base64.encode(signed);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * RSA验签名检查
	 * 
	 * @param content
	 *            待签名数据
	 * @param sign
	 *            签名值
	 * @param publicKey
	 *            公钥
	 * @return 布尔值
	 */
	public static boolean doCheck(String content, String sign, String publicKey)
	{
		try
		{
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = Base64.decode(publicKey);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);

			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));

			// A malformed or mismatched signature gives false, either from verify itself or
			// through the catch below.
			return signature.verify(Base64.decode(sign));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
