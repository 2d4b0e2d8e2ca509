/*
 * Encrypts and decrypts strings for the favorites store with AES in CBC mode, exchanging
 * ciphertext as Base64 text. The constructor hashes the passphrase with MD5 into a 16-byte AES-128
 * key and fixes one IV for the instance. As a result, decrypt reverses encrypt only for the same
 * passphrase, and no IV is carried in the output. Every method re-initializes the one shared
 * Cipher before use, so calls on an instance must not overlap across threads.
 */
package app.ads;

import android.util.Base64;
import android.util.Log;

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

import favorites.FavoriteStore;

public class AesCipher implements FavoriteStore.Cipher {

    /**
     * PKCS5 padding rounds output up to whole 16-byte blocks. A 5-byte input becomes 16 bytes and
     * 24 Base64 characters; a 16-byte input becomes 32 bytes and 44 characters.
     */
    private static String TRANSFORMATION ="AES/CBC/PKCS5Padding";
    private static String ALGORITHM = "AES";
    private static String HASH_ALGORITHM = "MD5";
    private static byte[] ivBytes = "IV_PLACEHOLDER16".getBytes() ;
    private IvParameterSpec ivSpec;
    private SecretKey secretKey;
    private Cipher cipher;


    /**
     * The passphrase is turned into bytes with the default charset, so both sides must encode it
     * the same way. Algorithm or padding lookup errors are only logged.
     */
    public AesCipher(String passPhrase)
    {
        try {
            MessageDigest md5 = MessageDigest.getInstance(HASH_ALGORITHM);
            byte[] digestOfPwd = md5.digest(passPhrase.getBytes());

            secretKey = new SecretKeySpec(digestOfPwd, ALGORITHM) ;
            cipher = Cipher.getInstance(TRANSFORMATION) ;
            ivSpec = new IvParameterSpec(ivBytes);

        } catch (NoSuchAlgorithmException ex) {
            System.err.println("No such algorithm "+ALGORITHM+"\n"+ex) ;
            Log.d("SecureCrypt","No such algorithm "+ALGORITHM+"\n"+ex);
        } catch (NoSuchPaddingException ex) {
            Log.d("SecureCrypt","No such padding PKCS5 \n"+ex);
        }
    }

    /**
     * Returns null when any of the caught cipher errors occurs; a wrong passphrase usually
     * surfaces as BadPaddingException. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public String decrypt(String codedText)
    {
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

            byte[] encryptedTextBytes = Base64.decode(codedText.getBytes(), Base64.DEFAULT);

            byte[] decryptedTextBytes = cipher.doFinal(encryptedTextBytes);

            return new String(decryptedTextBytes);

        } catch (InvalidKeyException ex) {

            Log.d("SecureCrypt", "Invalid key  (invalid encoding, wrong length, uninitialized, etc).\n"+ex);
        } catch (InvalidAlgorithmParameterException ex) {
            Log.d("SecureCrypt","Invalid or inappropriate algorithm parameters for "+ALGORITHM);
        }  catch (IllegalBlockSizeException ex) {
            Log.d("SecureCrypt","The length of data provided to a block cipher is incorrect\n"+ex);
        }  catch (BadPaddingException ex) {
            Log.d("SecureCrypt","The input data but the data is not padded properly.\n"+ex);

        }
        return null ;
    }

    /**
     * The charset only controls how the Base64 text becomes bytes; the decrypted bytes are still
     * decoded with the default charset. An unknown charset name is logged and yields null.
     */
    public String decryptWithCharset(String codedText, String charsetName)
    {
        try {

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

            byte[] encryptedTextBytes = Base64.decode(codedText.getBytes(charsetName), Base64.DEFAULT);

            byte[] decryptedTextBytes = cipher.doFinal(encryptedTextBytes);

            return new String(decryptedTextBytes);

        } catch (InvalidKeyException ex) {

            Log.d("SecureCrypt", "Invalid key  (invalid encoding, wrong length, uninitialized, etc).\n"+ex);
        } catch (InvalidAlgorithmParameterException ex) {
            Log.d("SecureCrypt","Invalid or inappropriate algorithm parameters for "+ALGORITHM);
        }  catch (IllegalBlockSizeException ex) {
            Log.d("SecureCrypt","The length of data provided to a block cipher is incorrect\n"+ex);
        }  catch (BadPaddingException ex) {
            Log.d("SecureCrypt","The input data but the data is not padded properly.\n"+ex);
        } catch (UnsupportedEncodingException ex) {
            Log.d("SecureCrypt","Wrong Encoding "+charsetName+" "+ex.toString()) ;
        }
        return null ;
    }

    /**
     * Encodes the text with the default charset before encrypting.
     */
    public String encrypt(String data) { return encrypt(data.getBytes()); }

    public String encrypt(byte[] word)
    {

        try {

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            byte[] encr = cipher.doFinal(word) ;


            // NO_WRAP gives a single-line result with no trailing newline, and that text decodes
            // back in decrypt.
            return Base64.encodeToString(encr, Base64.NO_WRAP);

        } catch (InvalidKeyException ex) {

            Log.d("SecureCrypt","Invalid key  (invalid encoding, wrong length, uninitialized, etc). "+ex) ;
        }  catch (InvalidAlgorithmParameterException ex) {
            Log.d("SecureCrypt","Invalid or inappropriate algorithm parameters for "+ALGORITHM+" "+ex) ;
        } catch (IllegalBlockSizeException ex) {
            Log.d("SecureCrypt","The length of data provided to a block cipher is incorrect: "+ex) ;
        }  catch (BadPaddingException ex) {

            Log.d("SecureCrypt",  "The input data but the data is not padded properly. "+ex) ;
        }

        return null ;
    }

}
