/*
 * Encrypts and decrypts text with AES in CBC mode under a key derived from a password, and
 * exchanges ciphertext as Base64 strings. The constructor builds the key, the cipher and the IV
 * once. Every encrypt or decrypt call re-initialises the one shared Cipher, so a single instance
 * must not be used from two threads at once. The methods print the checked exceptions they catch
 * to standard error and return null instead of throwing.
 */
package com.allero.hymnapps.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecureCrypt 
{
	public static final String TAG="YourAppName";

	/**
	 * PKCS5 padding always adds 1 to 16 bytes, so a 5-byte input encrypts to 16 bytes and a
	 * 16-byte input encrypts to 32.
	 */
	private  static String TRANSFORMATION = "AES/CBC/PKCS5Padding";    
	private  static String ALGORITHM = "AES";    
	private  static String DIGEST = "MD5";

	private SecretKey _password;
	private IvParameterSpec _IVParamSpec;
	private Cipher _cipher;

	// Initialisation vector
	private  static byte[] IV = "5AMueL2017$JJ_&!".getBytes(); 

	/**
	 * The MD5 digest of the password's default-charset bytes is always 16 bytes long, so the key
	 * is AES-128. If the digest or the cipher cannot be created, the error is printed and any
	 * field not yet reached stays null.
	 */
	public  SecureCrypt(String password)
	{
		try {
                    

		MessageDigest md = MessageDigest.getInstance(DIGEST);    
		_password = new SecretKeySpec(md.digest(password.getBytes()), ALGORITHM);    
                
		_cipher = Cipher.getInstance(TRANSFORMATION);

		// Encrypt and decrypt both use this same IV, which lets decrypt reverse encrypt without
		// the IV being carried in the output.
		_IVParamSpec = new IvParameterSpec(IV);    
		} catch (NoSuchAlgorithmException e) {    
			System.err.println("No such algorithm " + ALGORITHM + "\n"  + e);    
		} catch (NoSuchPaddingException e) {    
			System.err.println("No such padding PKCS5 \n"  + e); 
		}    
	}

	public String encrypt(byte[] text)
	{
		String msg = null;
		byte[] encryptedData;
		try {

			// init runs on every call because decrypt may have left the shared cipher in the other
			// mode.
			_cipher.init(Cipher.ENCRYPT_MODE, _password, _IVParamSpec);

			encryptedData = _cipher.doFinal(text);   

			// Base64.DEFAULT wraps long lines and ends with a newline, so 16 bytes of ciphertext
			// become 24 characters plus a trailing line break.
			msg = Base64.encodeToString(encryptedData, Base64.DEFAULT);
			
		} catch (InvalidKeyException e) {  

			System.err.println("Invalid key  (invalid encoding, wrong length, uninitialized, etc). " + e);   
		} catch (InvalidAlgorithmParameterException e) {
			System.err.println("Invalid or inappropriate algorithm parameters for " + ALGORITHM + " " + e);   
		} catch (IllegalBlockSizeException e) {
			System.err.println("The length of data provided to a block cipher is incorrect: " + e);    
		} catch (BadPaddingException e) {
			System.err.println("The input data but the data is not padded properly. " + e.toString());
		}
		return msg;
	}

	public String decrypt(String text)
	{
		String msg = null;
		byte[] decryptedVal;
		try {

			_cipher.init(Cipher.DECRYPT_MODE, _password, _IVParamSpec);    
			// The input must be the Base64 text produced by encrypt. Malformed Base64 makes
			// Base64.decode throw IllegalArgumentException, which is not caught here and reaches
			// the caller.
			byte[] decodedValue = Base64.decode(text.getBytes(), Base64.DEFAULT);
			// A wrong password usually ends in BadPaddingException here, which gives a null
			// result.
			decryptedVal = _cipher.doFinal(decodedValue);   
			msg = new String (decryptedVal);
			
		} catch (InvalidKeyException e) {  
			System.err.println("Invalid key  (invalid encoding, wrong length, uninitialized, etc)."+ "\n" + e);    
		} catch (InvalidAlgorithmParameterException e) {
			System.err.println("Invalid or inappropriate algorithm parameters for " + ALGORITHM);    
		} catch (IllegalBlockSizeException e) {
			System.err.println("The length of data provided to a block cipher is incorrect" + "\n"  + e);    
		} catch (BadPaddingException e) {
			System.err.println("The input data but the data is not padded properly."+ "\n"  + e);    
		}          
		return msg;
	}

	/**
	 * Works like decrypt(String), except that the Base64 text is turned into bytes with the named
	 * charset. An unknown charset name is printed and gives null.
	 */
	public String decrypt(String text, String encoding)
	{
		String msg = null;
		byte[] decryptedVal;
		try {

			_cipher.init(Cipher.DECRYPT_MODE, _password, _IVParamSpec);    
			byte[] decodedValue = Base64.decode(text.getBytes(encoding), Base64.DEFAULT);
			decryptedVal = _cipher.doFinal(decodedValue);   
			msg = new String (decryptedVal);
			
		} catch (InvalidKeyException e) {  
			System.err.println("Invalid key  (invalid encoding, wrong length, uninitialized, etc)."+ "\n" + e);    
		} catch (InvalidAlgorithmParameterException e) {
			System.err.println("Invalid or inappropriate algorithm parameters for " + ALGORITHM);    
		} catch (IllegalBlockSizeException e) {
			System.err.println("The length of data provided to a block cipher is incorrect" + "\n"  + e);    
		} catch (BadPaddingException e) {
			System.err.println("The input data but the data is not padded properly."+ "\n"  + e);    
		} catch( UnsupportedEncodingException e)  {
			System.err.println("Wrong Encoding " + encoding + " " + e.toString());
		}             
		return msg;
	}
}
