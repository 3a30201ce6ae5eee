/*
 * Static helpers that convert RSA keys to and from single-line Base64 strings, generate key pairs,
 * and encrypt with a public key. Private keys use the PKCS#8 encoding and public keys the X.509
 * SubjectPublicKeyInfo encoding, so each decode method accepts what its matching encode method
 * produces.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA key helpers.
 *
 */
public class RsaKeyUtils {

    public static String encodePrivateKey(PrivateKey key) throws GeneralSecurityException {
        KeyFactory fact = KeyFactory.getInstance("RSA");
        // getKeySpec asks the provider for the PKCS#8 DER bytes of the key.
        PKCS8EncodedKeySpec spec = fact.getKeySpec(key, PKCS8EncodedKeySpec.class);
        byte[] data = spec.getEncoded();
        String encoded = Base64.encodeToString(data, Base64.NO_WRAP);
        // The local DER buffer is zeroed once the string is built; the returned string still
        // carries the key.
        Arrays.fill(data, (byte)0);
        return encoded;
    }

    public static PrivateKey decodePrivateKey(String key) throws GeneralSecurityException {
        KeyFactory fact = KeyFactory.getInstance("RSA");
        // NO_WRAP matches the encoder, so input with no line breaks is expected; key bytes that do
        // not parse make generatePrivate throw InvalidKeySpecException.
        byte[] data = Base64.decode(key, Base64.NO_WRAP);
        return fact.generatePrivate(new PKCS8EncodedKeySpec(data));
    }

    public static String encodePublicKey(PublicKey key) throws GeneralSecurityException {
        KeyFactory fact = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec spec = fact.getKeySpec(key, X509EncodedKeySpec.class);
        byte[] data = spec.getEncoded();
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static PublicKey decodePublicKey(String key) throws GeneralSecurityException {
        KeyFactory fact = KeyFactory.getInstance("RSA");
        byte[] data = Base64.decode(key, Base64.NO_WRAP);
        return fact.generatePublic(new X509EncodedKeySpec(data));
    }

    public static KeyPair generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        // 1024-bit keys give a 128-byte modulus, which sets the size limit in
        // encryptWithPublicKey.
        gen.initialize(1024);
        return gen.genKeyPair();
    }

    /**
     * Suppresses Android lint's GetInstance check, which flags ECB cipher transformations.
     */
    @SuppressLint("GetInstance")
    public static byte[] encryptWithPublicKey(byte[] data, PublicKey key) throws
            NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        // OAEP with SHA-1 takes 2*20+2 bytes of overhead, so a 1024-bit key from generateKeyPair
        // encrypts at most 128 - 42 = 86 bytes; longer data makes doFinal fail.
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
