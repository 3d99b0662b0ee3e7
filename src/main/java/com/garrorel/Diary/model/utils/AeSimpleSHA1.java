/*
 * Hashes text with SHA-1 and returns the 20-byte digest as 40 lowercase hex characters; SHA1
 * computes the digest and hands it to convertToHex for formatting.
 */
package com.garrorel.Diary.model.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AeSimpleSHA1 {

    public static String SHA1(String text)
            throws NoSuchAlgorithmException, UnsupportedEncodingException  {

    	MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        // UTF-8 keeps every character, so passwords outside Latin-1 no longer hash alike.
        md.update(text.getBytes("UTF-8"));
        byte[] sha1hash = md.digest();
        return convertToHex(sha1hash);
    }

    private static String convertToHex(byte[] data) { 
        StringBuilder buf = new StringBuilder();
        for (byte b : data) { 
            // Masking after the unsigned shift drops the sign bits, so byte 0xA3 yields 10 ('a')
            // here, then 3 from the low nibble, giving "a3".
            int halfbyte = (b >>> 4) & 0x0F;
            int two_halfs = 0;
            do { 
                buf.append((0 <= halfbyte) && (halfbyte <= 9) ? 
                           (char) ('0' + halfbyte) :
                           (char) ('a' + (halfbyte - 10)));
                halfbyte = b & 0x0F;
            } while(two_halfs++ < 1);
        } 
        return buf.toString();
    } 
}
