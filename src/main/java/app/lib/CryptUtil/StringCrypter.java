/*
 * Turns strings into DES ciphertext carried as Base64 text and back, one at a time or over whole
 * lists. Construction builds a key and hands it to updateSecretKey, which sets up one encrypting
 * and one decrypting cipher that every later call shares, so one instance must not be used from
 * several threads at once. Text goes through UTF-8, then the cipher, then Base64 on the way out,
 * and the reverse on the way in, with failures turned into fixed results instead of exceptions.
 */
package app.lib.CryptUtil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

// Encrypts and decrypts strings with DES; ciphertext is exchanged as Base64 text.
public class StringCrypter {

    static final String LOG_TAG = "StringCrypterLT";
    private Cipher ecipher;
    private Cipher dcipher;

    public StringCrypter()
    {
        this(new byte[] {0x01,0x02,0x03,0x04,0x05,0x06,0x07,0x08});
    }
    /**
     * Any failure while building the ciphers surfaces as an IllegalArgumentException carrying only
     * the original message.
     */
    private StringCrypter(byte[] key)  {
        try {
            updateSecretKey(new DESSecretKey(key));
        }
        catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    private StringCrypter(SecretKey key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        updateSecretKey(key);
    }

    /**
     * Two ciphers are kept because each is fixed to one mode at init; since the algorithm name is
     * just "DES", the provider's default mode and padding apply.
     */
    private void updateSecretKey(SecretKey key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        ecipher = Cipher.getInstance(key.getAlgorithm());
        dcipher = Cipher.getInstance(key.getAlgorithm());
        ecipher.init(Cipher.ENCRYPT_MODE, key);
        dcipher.init(Cipher.DECRYPT_MODE, key);
    }

    private String b64enc(byte data[])
    {
        return  Base64.encodeToString(data, Base64.DEFAULT);
    }
    /**
     * Returns null instead of throwing, so decrypt treats undecodable and null input the same way.
     */
    private static byte[] b64dec1(String base64)
    {
        try {
                Log_d(LOG_TAG, "b64dec base64=" + base64);
            byte[] data1 =  Base64.decode(base64, Base64.DEFAULT);
                Log_d(LOG_TAG,"b64dec data1=" + Arrays.toString(data1));
            return data1;
        } catch (Exception e) {
                Log_e(LOG_TAG,"b64dec ERROR=" + e );
            e.printStackTrace();
            return null;
        }
    }
    /**
     * On any failure, including null input, the error is logged and null is returned, so
     * encryptArray may hold null entries.
     */
    private String encrypt(String s){
        try {
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            byte[] enc = ecipher.doFinal(bytes);
            return b64enc(enc);
        }
        catch (Exception ex) {
            Logger.getLogger(StringCrypter.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public String decrypt(String str){
        try {
            Log_d(LOG_TAG,"decrypt 1 str:" + str );
            byte[] dec = b64dec1(str);
            Log_d(LOG_TAG,"decrypt 2 dec:" + Arrays.toString(dec));
            // Undecodable or empty input yields the literal "nothing" rather than null, the same
            // value returned after a cipher failure below.
            if (dec==null || dec.length==0)
            {
                return "nothing";
            }
                byte[] utf8 = dcipher.doFinal(dec);
                String s1 = new String(utf8, StandardCharsets.UTF_8);
                return s1;
        }
        catch (Exception ex) {
            Log_d(LOG_TAG,"decrypt ERROR=" + ex );
            Logger.getLogger(StringCrypter.class.getName()).log(Level.SEVERE, null, ex);
        }
        return "nothing";
    }
    /**
     * Output keeps the input order and size, one result per element, with "nothing" in place of
     * each entry that could not be decrypted.
     */
    public ArrayList<String> decryptArray(List<String> data)
    {
        ArrayList<String> ret=new ArrayList<>();
        int nsize = data.size();
        for(int i=0;i<nsize;i++) {
            String enc = data.get(i);
            String s = decrypt(enc);
            ret.add(s);
        }
        return ret;
    }
    public ArrayList<String> encryptArray(List<String> data)
    {
        ArrayList<String> ret=new ArrayList<>();
        int nsize = data.size();
        for(int i=0;i<nsize;i++) {
            String plain = data.get(i);
            String s = encrypt(plain);
            ret.add(s);
        }
        return ret;
    }

    // Logging is disabled.
    private static void Log_d(String T, String s) {
    }

    private static void Log_e(String T, String s) {
    }

    /**
     * Reports "DES" so updateSecretKey obtains DES ciphers, and "RAW" since getEncoded hands back
     * the key bytes as given.
     */
    private static class DESSecretKey implements SecretKey
    {
        private final byte[] key;
        public DESSecretKey(byte[] key) {
            this.key = key;
        }
        public String getAlgorithm() {
            return "DES";
        }

        public String getFormat() {
            return "RAW";
        }

        public byte[] getEncoded() {
            // A copy: a cipher may wipe the array it is given once it has read the key.
            return key.clone();
        }
    }
}
