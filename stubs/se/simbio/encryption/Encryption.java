// Stand-in for se.simbio.encryption (the AES helper the app decrypts its hidden strings with), which
// no package registry serves. Only the members the app calls. It decodes nothing: the app's hidden
// values stay hidden, so every decryption gives null and the callers take their failure paths.
package se.simbio.encryption;

public class Encryption {

    private Encryption() {
    }

    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption();
    }

    /**
     * Returns the plain text of data, or null when it cannot be decrypted; here it is always null.
     */
    public String decryptOrNull(String data) {
        return null;
    }
}
