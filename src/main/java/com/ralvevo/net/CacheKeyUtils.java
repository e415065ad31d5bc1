/*
 * Turns an image URL into a key usable as a file name by hashing it with MD5 and writing the
 * result in hexadecimal.
 */
package com.ralvevo.net;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 由图片地址生成缓存文件名（MD5）
 */
public final class CacheKeyUtils {

    public static String cacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // Signum 1 keeps the number positive. toString(16) drops leading zeros, so a key can
            // be shorter than 32 characters.
            return new BigInteger(1, digest).toString(16);
        } catch (Exception e) {
            // If hashing fails, the decimal hashCode is used instead, and it may be negative.
            return String.valueOf(url.hashCode());
        }
    }

}
