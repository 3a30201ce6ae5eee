/*
 * Extracts the modulus and public exponent from a DER-encoded SubjectPublicKeyInfo by walking its
 * structure with DerReader, without going through a KeyFactory. The constructor parses
 * immediately, so either getKeySpec returns a ready RSAPublicKeySpec or the constructor has
 * already thrown IOException.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

/**
 * Parses an RSA public key out of its DER encoding, pulling out the modulus and exponent piecemeal.
 */
public class RsaPublicKeyParser {

    private RSAPublicKeySpec keySpec;

    public RsaPublicKeyParser(byte[] publicKey) throws IOException {
        parseDer(publicKey);
    }

    public RSAPublicKeySpec getKeySpec() {
        return keySpec;
    }

    private void parseDer(byte[] publicKey) throws IOException {
        // Outer sequence
        DerReader reader = new DerReader(publicKey);
        DerObject root = reader.readObject();
        // Tag 16 is the ASN.1 universal SEQUENCE tag; the 3 checked below is BIT STRING.
        if (root.getTagNumber() != 16) {
            throw new IOException("Invalid DER: not a sequence");
        }
        DerReader rootChildren = root.getChildren();

        // Algorithm sequence
        DerObject identifierObj = rootChildren.readObject();
        // Only the tag of the algorithm identifier is checked; the algorithm inside it is not
        // read.
        if (identifierObj.getTagNumber() != 16) {
            throw new IOException("Invalid DER: missing algorithm identifier sequence");
        }

        // Bit string
        DerObject bitString = rootChildren.readObject();
        if (bitString.getTagNumber() != 3) {
            throw new IOException("Invalid DER: missing bit string sequence");
        }
        byte[] bitStringData = bitString.getContent();

        // All bits are used
        if (bitStringData[0] != 0) {
            throw new IOException("Invalid DER: bitstring not a multiple of 8");
        }
        // Dropping that leading count byte leaves the inner DER encoding of the key itself.
        byte[] keyData = Arrays.copyOfRange(bitStringData, 1, bitStringData.length);

        // Actual key sequence
        DerReader keyReader = new DerReader(keyData);
        DerObject keySequence = keyReader.readObject();
        if (keySequence.getTagNumber() != 16) {
            throw new IOException("Invalid DER: not a sequence in bit string");
        }
        DerReader keyChildren = keySequence.getChildren();

        // The inner SEQUENCE holds two INTEGERs in fixed order: modulus first, then exponent.
        DerObject modObject = keyChildren.readObject();
        DerObject expObject = keyChildren.readObject();
        BigInteger mod = modObject.asBigInteger();
        BigInteger exp = expObject.asBigInteger();

        keySpec = new RSAPublicKeySpec(mod, exp);
    }
}
